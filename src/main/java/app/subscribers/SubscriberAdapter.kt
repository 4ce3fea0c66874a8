/*
 * View holder that binds a stats event by handing it to the binding's setStats method.
 */
package app.subscribers

import app.binding.StatsBaseBinding
import app.holders.BindingViewHolder
import model.StatsEvent

class SubscriberAdapter(
    val subscriber: StatsBaseBinding,
) : BindingViewHolder<StatsEvent>(subscriber) {
    override fun onBind(entity: StatsEvent) {
        subscriber.setStats(entity)
    }
}

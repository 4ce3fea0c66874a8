/*
 * Routes a view click to one of five handlers chosen by an integer kind fixed at construction,
 * casting the untyped owner and payload to the types that handler expects. Kind 0 dismisses a
 * fragment's snackbar and runs an optional action; kinds 1 to 3 and every other value pass an
 * entity to an episode holder's, season, provider or stream adapter's listener.
 */
package app.events

import android.view.View
import com.domain.persistence.entities.EpisodeEntity
import com.domain.persistence.entities.ProviderEntity
import com.domain.persistence.entities.SeasonEntity
import com.domain.persistence.entities.StreamEntity
import app.functions.NullaryFunction
import providers.ProviderAdapter
import ui.detail.adapter.EpisodeAdapter
import ui.detail.adapter.SeasonAdapter
import ui.StreamAdapter

class ActionClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any?,
) : View.OnClickListener {

    // [kind] selects which handler this listener was created for.
    override fun onClick(view: View) {
        // A kind whose owner or payload has another type throws ClassCastException at the cast,
        // not when the listener is built.
        when (kind) {
            0 -> {
                val fragment = owner as BaseBindingFragment<*>
                // The payload may be null here, and dispatchSnackBarInfoAction then only dismisses
                // the snackbar.
                val action = payload as NullaryFunction<*>?
                BaseBindingFragment.dispatchSnackBarInfoAction(fragment, action, view)
            }
            1 -> {
                val holder = owner as EpisodeAdapter.EpisodeViewHolder
                val data = payload as EpisodeEntity
                holder.listener.onEpisodeOpened(data)
            }
            2 -> {
                val adapter = owner as SeasonAdapter
                val data = payload as SeasonEntity
                adapter.listener.onSeasonClick(data)
            }
            3 -> {
                val adapter = owner as ProviderAdapter
                val data = payload as ProviderEntity
                adapter.listener.onProviderClicked(data)
            }
            else -> {
                // Any kind above 3, or a negative one, lands here and needs a StreamAdapter owner
                // and a StreamEntity payload.
                val adapter = owner as StreamAdapter
                val data = payload as StreamEntity
                adapter.listener.onStreamClick(data)
            }
        }
    }
}

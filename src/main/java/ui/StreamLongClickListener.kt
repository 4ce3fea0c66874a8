/*
 * Forwards a row long press to the adapter listener's onStreamLongClick and returns true,
 * consuming the event.
 */
package ui

import android.view.View
import com.domain.persistence.entities.StreamEntity

class StreamLongClickListener(private val adapter: StreamAdapter, private val entity: StreamEntity): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        adapter.listener.onStreamLongClick(entity)
        return true
    }
}

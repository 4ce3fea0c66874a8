/*
 * Detects quick repeated D-pad up presses on stream rows and reports them through the adapter's
 * listener, never consuming the key.
 */
package ui

import android.view.KeyEvent
import android.view.View

class StreamKeyListener(private val adapter:StreamAdapter ) : View.OnKeyListener {
    // Two D-pad up presses within keyDelayMillis are reported as a double up
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val currentTime = System.currentTimeMillis()

                if (currentTime - adapter.lastKeyTime <= adapter.keyDelayMillis) {
                    adapter.listener.onDoubleUp()
                }
                // Updated on every press. Presses at 1000, 1080 and 1150 ms trigger twice, with
                // gaps of 80 and 70.
                adapter.lastKeyTime = currentTime
            }
        }
        return false
    }
}

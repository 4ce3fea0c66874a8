package inputview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * An input with a clear button, written from its caller (UiClickListener's last branch clears
 * [editText] and then calls [onTextCleared]).
 */
class ClearableInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var editText: EditText? = null
    var onClearListener: (() -> Unit)? = null

    fun onTextCleared() {
        onClearListener?.invoke()
    }
}

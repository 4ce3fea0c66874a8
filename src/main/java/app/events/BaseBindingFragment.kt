package app.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dorroro.ads.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import app.functions.NullaryFunction

abstract class BaseBindingFragment<T : ViewDataBinding> : Fragment() {

    private lateinit var _binding: T
    private lateinit var snackbar: Snackbar
    private var onKeyListener: View.OnKeyListener? = null

    val binding: T get() = _binding

    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only from here until onDestroyView unbinds it. Calling getBinding
        // earlier throws, because the field is lateinit.
        _binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        val root = binding.root

        // The root is made focusable and given the listener only if one was set before this point.
        // A later setOnKeyListener does not reach the current view.
        onKeyListener?.let {
            root.isFocusableInTouchMode = true
            root.requestFocus()
            root.setOnKeyListener(it)
        }

        return root
    }

    override fun onDestroy() {
        // The snackbar is lateinit and assigned only by a show call, so it is checked before
        // dismissing.
        if (this::snackbar.isInitialized) {
            snackbar.dismiss()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        _binding.unbind()
        super.onDestroyView()
    }

    fun getOnKeyListener(): View.OnKeyListener? = onKeyListener

    fun setOnKeyListener(action: View.OnKeyListener?) {
        onKeyListener = action
    }

    fun setToolBarVisibility(visibility: Int) {
        val toolbar: MaterialToolbar? = requireActivity().findViewById(R.id.toolbar)
        toolbar?.visibility = visibility
    }

    /** Opens the url in the user's browser (AllDebrid's PIN page). */
    fun openWithBrowser(url: String?) {
        startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }

    fun showGlobalSnackInfo(msg: String) {
        val view = requireActivity().findViewById<View>(R.id.main_drawer_layout)!!
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    fun showSnackBarInfo(
        msg: String,
        integer: Int? = null,
        action: NullaryFunction<Unit>? = null
    ) {
        if (integer != null) {
            // With an action label the bar stays until tapped. The tap dismisses it first and then
            // runs the action, if any.
            snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(integer) { dispatchSnackBarInfoAction(this@BaseBindingFragment, action, it) }
        } else {
            snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_LONG)
        }

        snackbar.show()
    }

    fun showSnackbarError(
        reason: Throwable,
        containerView: View? = null
    ) {
        // A null or empty message falls back to a fixed text.
        val msg = if (reason.message?.isNotEmpty() == true) reason.message!! else "Unknow error"
        snackbar = if (containerView != null) {
            Snackbar.make(containerView.rootView, msg, Snackbar.LENGTH_SHORT)
        } else {
            Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT)
        }

        snackbar.show()
    }

    fun showSnackbarWithAction(
        reason: Throwable,
        i: Int = R.string.retry,
        block: NullaryFunction<Unit>
    ) {
        val msg = if (reason.message?.isNotEmpty() == true) reason.message!! else "Unknow error"
        snackbar = Snackbar.make(binding.root, msg, Snackbar.LENGTH_INDEFINITE).apply {
            setAction(i) { block.invoke() }
        }
        snackbar.show()
    }

    companion object {
        @JvmStatic
        fun dispatchSnackBarInfoAction(fragment: BaseBindingFragment<*>, action: NullaryFunction<*>?, view: View) {
            // This needs an earlier snackbar from this fragment, because the lateinit field is
            // read without a check.
            fragment.snackbar.dismiss()
            action?.invoke()
        }

        @JvmStatic
        fun dispatchSnackbarWithAction(action: NullaryFunction<*>, view: View) {
            action.invoke()
        }
    }
}

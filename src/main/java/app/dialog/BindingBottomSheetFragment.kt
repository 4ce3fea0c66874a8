/*
 * Inflates the subclass's data-binding layout in onCreateView and drops it in onDestroyView, so
 * binding may only be read between those two calls.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet whose view is the data-binding layout [layoutId]; [binding] holds it while the view exists. */
abstract class BindingBottomSheetFragment<T : ViewDataBinding> : BottomSheetDialogFragment() {

    abstract val layoutId: Int

    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: T get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding?.unbind()
        // Clearing the field lets the old view hierarchy be collected while the fragment itself
        // lives on.
        _binding = null
        super.onDestroyView()
    }
}

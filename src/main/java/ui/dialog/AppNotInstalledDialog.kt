/*
 * Shows a bottom sheet saying that an app is not installed. It reads appName and packageName from
 * the fragment arguments and fills the message string with the app name. It passes the package
 * name, wrapped in a Ref.ObjectRef holder, to a ClickListener on the install button.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.ClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.norbelor.starone.R

class AppNotInstalledDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val appName = arguments?.getString("appName")
        val packageName = arguments?.getString("packageName")
        // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws.
        val view = layoutInflater.inflate(R.layout.app_not_install_dialog, container, false) as ConstraintLayout
        view.findViewById<MaterialTextView>(R.id.app_not_install)!!.text = String.format(getString(R.string.app_not_install), appName)
        // The holder's element is set to packageName before the listener is built, so the listener
        // receives the argument value, which may be null.
        view.findViewById<AppCompatButton>(R.id.install_now)!!.setOnClickListener(ClickListener(2, kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = packageName }, view))
        return view
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

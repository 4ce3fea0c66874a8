package com.dorroro.premiumservices.ui.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.norbelor.starone.R
import com.domain.persistence.entities.EntityBase

/**
 * Bottom sheet that collects a magnet URL and hands it to the listener given at construction, or,
 * when the system has recreated the sheet, to the listener among the fragments beside it.
 */
class AddMagnetDialog(private val onFinishListener: OnFinishListener? = null) : BottomSheetDialogFragment() {

	interface OnFinishListener {
		fun onMagnetSubmitted(text: String, magnetRequest: EntityBase?)
	}

	lateinit var textView: TextView
	/**
	 * Never assigned, so the listener always receives null here.
	 */
	val pendingMagnetRequest : EntityBase? = null
	override fun onCreateView(
		inflater: LayoutInflater,
		group: ViewGroup?,
		bundle: Bundle?,
	): View? {
		return layoutInflater.inflate(R.layout.add_magnet_layout, group, false) as ConstraintLayout
	}

	// Whatever was entered is handed to the listener when the sheet closes
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Runs on every dismiss, including swipe or back, so the text may be empty.
		(onFinishListener ?: parentFragmentManager.fragments.first { it is OnFinishListener } as OnFinishListener)
			.onMagnetSubmitted(textView.text.toString(),pendingMagnetRequest)
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		textView = view.findViewById(R.id.edt_url)!!
		view.findViewById<MaterialButton>(R.id.add_button)!!.setOnClickListener {
			// Submission happens in onDismiss, so the button only closes the sheet.
			dismiss()
		}
		super.onViewCreated(view, bundle)
	}

	companion object {
		/** The dialog's version, read by the click group that dismisses it. */
		const val DIALOG_VERSION = 0
	}
}

/*
 * A bottom sheet that puts the display name from its arguments into the message and writes the
 * user's answer into a view model scoped to the activity. Accept and decline each raise their own
 * flag and then dismiss the sheet.
 */
package com.yandex.passport.internal.ui.authbytrack.acceptdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.internal.ui.base.BaseBottomSheetFragment

/**
 * Asks the user to accept the sign-in of the account [newInstance] names. The answer goes to the
 * activity through its [AcceptDialogViewModel]; cancelling the dialog declines.
 */
internal class AcceptDialogFragment : BaseBottomSheetFragment() {

    /**
     * Looked up from the activity's store on each access, so the fragment and its activity share
     * one instance and the answer outlives the fragment.
     */
    private val viewModel: AcceptDialogViewModel
        get() = ViewModelProvider(requireActivity()).get(AcceptDialogViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_dialog_accept_auth, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.text_message)!!.text = requireArguments().getString(KEY_DISPLAY_NAME)
        view.findViewById<View>(R.id.button_accept)!!.setOnClickListener {
            viewModel.confirmed.value = true
            // dismiss does not go through onCancel, so accepting raises only confirmed, never
            // declined.
            dismiss()
        }
        view.findViewById<View>(R.id.button_decline)!!.setOnClickListener {
            viewModel.declined.value = true
            dismiss()
        }
    }

    /**
     * Back or a tap outside the sheet cancels it, and the cancel is reported as a decline.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.declined.value = true
    }

    companion object {
        val TAG: String = AcceptDialogFragment::class.java.canonicalName!!

        private const val KEY_DISPLAY_NAME = "passport-accept-dialog-display-name"

        /**
         * The display name travels in the arguments bundle, so a fragment the fragment manager
         * recreates still has it.
         */
        fun newInstance(displayName: String): AcceptDialogFragment =
            AcceptDialogFragment().apply { arguments = bundleOf(KEY_DISPLAY_NAME to displayName) }
    }
}

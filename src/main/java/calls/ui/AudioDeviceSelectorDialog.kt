/*
 * Shows a cancelable bottom sheet of the audio outputs for a call and passes the user's pick to
 * CallActionsHelper.selectAudioDevice. The one entry point, showAudioDeviceSelector, inflates the
 * sheet and shows the headset, earpiece and speaker entries only when their AudioDevice is in
 * CallInfo.availableAudioDevices. It then wires a click handler to each entry and shows the sheet.
 * Each handler selects exactly one device and then dismisses the sheet, so one showing applies at
 * most one choice.
 */
package calls.ui

import android.content.Context
import android.view.View
import audio.AudioDevice
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.R
import com.yandex.messaging.internal.authorized.calls.CallInfo

/**
 * The private constructor means instances are never created, and everything is reached through the
 * companion object.
 */
class AudioDeviceSelectorDialog private constructor() {

    companion object {
        fun showAudioDeviceSelector(context: Context, callInfo: CallInfo, callActions: CallActionsHelper) {
            val dialog = BottomSheetDialog(context, R.style.Messaging_Theme_BottomSheetDialog)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.msg_d_call_audio_device_selector)
            // Each !! throws NullPointerException if the layout lacks that id, so these ids and
            // the selector layout must change together.
            val bluetoothEntry = dialog.findViewById<View>(R.id.call_audio_device_bluetooth)!!
            val wiredHeadsetEntry = dialog.findViewById<View>(R.id.call_audio_device_wired_headset)!!
            val earpieceEntry = dialog.findViewById<View>(R.id.call_audio_device_earpiece)!!
            val speakerEntry = dialog.findViewById<View>(R.id.call_audio_device_speaker)!!
            val availableAudioDevices = callInfo.availableAudioDevices
            for (device in availableAudioDevices) {
            }
            bluetoothEntry.visibility = View.GONE
            // For example, if availableAudioDevices holds only Earpiece and Speaker, the headset
            // entry is gone and those two remain.
            wiredHeadsetEntry.visibility = if (availableAudioDevices.contains(AudioDevice.Headphones)) View.VISIBLE else View.GONE
            earpieceEntry.visibility = if (availableAudioDevices.contains(AudioDevice.Earpiece)) View.VISIBLE else View.GONE
            speakerEntry.visibility = if (availableAudioDevices.contains(AudioDevice.Speaker)) View.VISIBLE else View.GONE
            wiredHeadsetEntry.setOnClickListener { onWiredHeadsetClick(callActions, dialog, it) }
            earpieceEntry.setOnClickListener { onEarpieceClick(callActions, dialog, it) }
            speakerEntry.setOnClickListener { onSpeakerClick(callActions, dialog, it) }
            dialog.show()
        }

        /**
         * The v parameter is unused and only matches the click listener's view argument; the
         * device is selected before the sheet is dismissed.
         */
        private fun onWiredHeadsetClick(callActions: CallActionsHelper, dialog: BottomSheetDialog, v: View) {
            callActions.selectAudioDevice(AudioDevice.Headphones)
            dialog.dismiss()
        }

        private fun onEarpieceClick(callActions: CallActionsHelper, dialog: BottomSheetDialog, v: View) {
            callActions.selectAudioDevice(AudioDevice.Earpiece)
            dialog.dismiss()
        }

        private fun onSpeakerClick(callActions: CallActionsHelper, dialog: BottomSheetDialog, v: View) {
            callActions.selectAudioDevice(AudioDevice.Speaker)
            dialog.dismiss()
        }
    }
}

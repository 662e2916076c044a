/*
 * Shows how much audiobook data is downloaded and lets the user delete all of it after confirming
 * in a dialog. The view model's size flow drives the screen: each emitted value updates the label,
 * the enabled state and dimming of the delete row, and the icon width. Confirming the dialog asks
 * the view model to remove every download and swaps the label for a progress bar. The label comes
 * back once the flow reports a size of zero.
 */
package com.lanvivan.app.audio2.ui.settings

import app.a11y.AccessibilityHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanvivan.R
import com.lanvivan.core.presentation.viewmodel.factoryViewModels
import com.lanvivan.core.ui.utils.setDialogButtonColor
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.databinding.ActivityAudio2ClearStorageBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.platform.DeviceInfo
import androidx.appcompat.content.res.AppCompatResources

/**
 * Screen that shows the size of downloaded audiobooks and lets the user delete them all.
 */
@AndroidEntryPoint
class Audio2ClearStorageActivity : ClearStorageActivityBase() {

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, Audio2ClearStorageActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val binding by viewBindingDelegate(ActivityAudio2ClearStorageBinding::inflate)

    @Inject
    lateinit var audio2ClearStorageViewModelProvider: Provider<Audio2ClearStorageViewModel>

    private val viewModel by factoryViewModels { audio2ClearStorageViewModelProvider.get() }

    private fun showDownloadSize(downloadSize: Float) {
        // The check is an exact comparison with 0f: 0.0 disables the row and dims it to 0.4 alpha,
        // while any other value, even 0.01, enables it at full opacity.
        val haveSomeDownloadItems = downloadSize != 0f
        // Only the zero case hides the progress bar. After a delete starts, the spinner stays up
        // until an emitted size reaches 0.
        if (!haveSomeDownloadItems) {
            binding.deleteAllDataValueTextView.setVisible(true)
            binding.deleteAllDataProgressBar.setVisible(false)
        }
        binding.deleteAllData.isEnabled = haveSomeDownloadItems
        binding.deleteAllData.alpha = if (haveSomeDownloadItems) 1f else 0.4f

        binding.deleteAllDataValueTextView.text = getString(R.string.bm_clear_storage_subtitle, downloadSize)
        // Posted so the width is read after the new text has had a layout pass; reading it at once
        // would give the old text's width.
        binding.deleteAllDataValueTextView.post { matchIconWidth() }

        if (DeviceInfo.isOnyxDevice()) {
            binding.deleteAllData.foreground =
                AppCompatResources.getDrawable(this, R.drawable.onyx_button_bg_normal)
        }
    }

    // Keeps the delete icon as wide as the size label
    private fun matchIconWidth() {
        val layoutParams = binding.deleteIcon.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = binding.deleteAllDataValueTextView.width
        binding.deleteIcon.layoutParams = layoutParams
    }

    private fun setupDeleteAllDataAccessibility() {
        AccessibilityHelpers.setButtonRole(binding.deleteAllData)
    }

    private fun showConfirmDialog() {
        val dialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.bm_clear_storage_dialog_title))
            .setPositiveButton(getString(R.string.bm_clear_storage_dialog_delete)) { dialog, _ ->
                viewModel.clearAllDownloads()
                // The label is hidden while removal runs; showDownloadSize brings it back when the
                // size reaches zero.
                binding.deleteAllDataValueTextView.setVisible(false)
                binding.deleteAllDataProgressBar.setVisible(true)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.bm_clear_storage_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
        // Colored after show(), because an AlertDialog creates its buttons only when it is shown.
        dialog.setDialogButtonColor(R.color.owl_blue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar(binding.toolbar)
        binding.deleteAllData.setOnClickListener { showConfirmDialog() }

        lifecycleScope.launch {
            // Collection stops while the activity is below STARTED and starts again on each
            // return, so the UI is only updated while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sizeFlow.collect { showDownloadSize(it) }
            }
        }

        setupDeleteAllDataAccessibility()
    }

    override fun isMiniPanelEnabled(): Boolean = false
}

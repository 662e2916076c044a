/*
 * Shows the audio download and playback-skip settings, sending each tap to AudioSettingsViewModel
 * and redrawing the views from the view model's flows. The view model comes from an injected
 * Provider through a custom factory. Hilt fills that Provider during super.onCreate, and
 * setupListeners is the first code to read viewModel, so it must stay after that call. Clicks only
 * ask the view model for a change. Checkboxes, quality marks, the storage row and the slider
 * labels are set only by the flow collectors, which run while the activity is at least started.
 */
package com.lanvivan.app.audio2.ui.settings

import app.a11y.setButtonRole
import app.a11y.setHeading
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.lanvivan.R
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.mainToolbarSetup
import com.lanvivan.databinding.ActivityAudio2SettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.platform.DeviceInfo
import app.platform.StorageUtils

@AndroidEntryPoint
class Audio2SettingsActivity : SettingsActivityBase() {

    private val binding by viewBindingDelegate(ActivityAudio2SettingsBinding::inflate)

    /**
     * Read only by createViewModel, so the viewModel delegate must not be resolved before
     * super.onCreate has run injection.
     */
    @Inject
    lateinit var audio2SettingsViewModelProvider: Provider<AudioSettingsViewModel>

    /**
     * The factory ignores modelClass and casts whatever the provider returns. viewModels keeps the
     * instance in the activity's ViewModelStore, so the factory runs only when no stored instance
     * exists, and not after a configuration change.
     */
    private val viewModel by viewModels<AudioSettingsViewModel>(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return createViewModel() as T
                }
            }
        }
    )

    private var isMenuEnabled: Boolean = false

    override fun isMiniPanelEnabled(): Boolean = isMenuEnabled

    companion object Launcher {
        /**
         * Uses an explicit intent with no extras, so any Context can open the screen.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, Audio2SettingsActivity::class.java))
        }
    }

    private fun createViewModel(): AudioSettingsViewModel {
        return audio2SettingsViewModelProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainToolbarSetup(binding.toolbar)

        // Clipping to the outline keeps child views inside the shape of each card's background.
        with(binding.layoutRewindSettings) { clipToOutline = true }
        with(binding.layoutDownloadQualitySettings) { clipToOutline = true }
        with(binding.layoutStorage) { clipToOutline = true }
        // The SD card row appears only when StorageUtils reports external storage for this
        // context.
        binding.layoutSaveOnSdCard.setVisible(StorageUtils.hasExternalStorage(this))

        setupListeners()
        observeSettings()
        styleSettingsLayouts()
        showSettingsHeaders()
    }

    private fun styleSettingsLayouts() {
        // Cards are restyled only where DeviceInfo.isOnyxDevice returns true. On other devices
        // they keep their layout-file styling.
        if (!DeviceInfo.isOnyxDevice()) return

        applyCardStyle(binding.layoutCellularSettings)
        applyCardStyle(binding.layoutRewindSettings)
        applyCardStyle(binding.layoutDownloadQualitySettings)
        applyCardStyle(binding.layoutStorage)
    }

    /**
     * Removes the elevation shadow and adds the fg_card_hover foreground. Despite the parameter
     * name, it is applied to all four cards.
     */
    private fun applyCardStyle(layoutCellularSettings: LinearLayout) = with(layoutCellularSettings) {
        elevation = 0f
        foreground = AppCompatResources.getDrawable(this@Audio2SettingsActivity, R.drawable.fg_card_hover)
    }

    private fun observeSettings() {
        // Each flow is collected in its own child coroutine, because a collect on a flow that
        // never completes would otherwise block the collectors after it. launchWhenStarted pauses
        // them while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            launch { viewModel.saveOnSdCardFlow.collect { binding.saveOnSdCardCheckBox.isChecked = it } }
            launch { viewModel.downloadOverCellularFlow.collect { binding.downloadOverCellularCheckBox.isChecked = it } }
            launch {
                // Marks exactly one quality option. For true, the high checkmark is shown and its
                // row selected, and the standard pair is hidden and unselected.
                viewModel.highDownloadQualityFlow.collect {
                    binding.highDownloadQualityImageView.setVisible(it)
                    binding.highDownloadQualityLayout.isSelected = it
                    binding.standardDownloadQualityImageView.setVisible(!it)
                    binding.standardDownloadQualityLayout.isSelected = !it
                }
            }
            launch { viewModel.downloadedSizeFlow.collect { updateSliderState(it) } }
            launch { viewModel.fastForwardMsFlow.collect { updateFastForward(it) } }
            launch { viewModel.rewindMsFlow.collect { updateRewind(it) } }
        }
    }

    private fun updateSliderState(size: Float) {
        // Only an exact 0f disables and dims the clear-storage row to 40% alpha. Any other value,
        // including a negative one, enables it. The size text is written in both cases.
        val enabled = size != 0f

        with(binding.layoutDownloadSize) {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.4f
        }
        binding.downloadedSizeText.text = getString(R.string.settings_downloads_size_after_clean_up_storage, size)
    }

    private fun updateFastForward(fastForwardMs: Long) {
        // Slider value in milliseconds, bounded to 5..95 seconds
        binding.fastForwardSlider.updateEnabledState(fastForwardMs, 5000L, 95000L)
        // Shown in whole seconds by integer division, so 15500 ms displays as 15.
        binding.fastForwardValue.text =
            getString(R.string.settings_playback_skip_format, fastForwardMs / 1000)
    }

    private fun updateRewind(rewindMs: Long) {
        // Uses the same 5000..95000 ms bounds and seconds display as fast-forward.
        binding.rewindSlider.updateEnabledState(rewindMs, 5000L, 95000L)
        binding.rewindValue.text =
            getString(R.string.settings_playback_skip_format, rewindMs / 1000)
    }

    /**
     * Applies the app.a11y helpers to the four section headers and to the three tappable rows.
     */
    private fun showSettingsHeaders() {
        binding.internetHeader.setHeading()
        binding.qualityHeader.setHeading()
        binding.rewindHeader.setHeading()
        binding.storageHeader.setHeading()
        binding.standardDownloadQualityLayout.setButtonRole()
        binding.highDownloadQualityLayout.setButtonRole()
        binding.layoutDownloadSize.setButtonRole()
    }

    private fun setupListeners() {
        // Each option row and its checkbox call the same toggle. After a checkbox tap, the shown
        // checked state ends up as whatever the matching flow emits next.
        binding.layoutCellularSettings.setOnClickListener(::onFirstOptionClick)
        binding.downloadOverCellularCheckBox.setOnClickListener(::onSecondOptionClick)
        binding.layoutSaveOnSdCard.setOnClickListener(::onThirdOptionClick)
        binding.saveOnSdCardCheckBox.setOnClickListener(::onFourthOptionClick)
        binding.highDownloadQualityLayout.setOnClickListener(::onEnableClick)
        binding.standardDownloadQualityLayout.setOnClickListener(::onDisableClick)
        binding.layoutDownloadSize.setOnClickListener(::onClearStorageClick)
        binding.fastForwardSlider.setOnPlusClickListener(viewModel::increaseFastForwardMs)
        binding.fastForwardSlider.setOnMinusClickListener(viewModel::decreaseFastForwardMs)
        binding.rewindSlider.setOnPlusClickListener(viewModel::increaseRewindMs)
        binding.rewindSlider.setOnMinusClickListener(viewModel::decreaseRewindMs)
    }

    /**
     * Tapping the option that is already selected sends the same value again.
     */
    private fun onEnableClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.setHighDownloadQuality(true)

    private fun onDisableClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.setHighDownloadQuality(false)

    /**
     * Only opens the clear-storage screen. The size shown here changes when downloadedSizeFlow
     * emits.
     */
    private fun onClearStorageClick(@Suppress("UNUSED_PARAMETER") view: View) {
        Audio2ClearStorageActivity.start(this)
    }

    private fun onFirstOptionClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleDownloadOverCellular()

    private fun onSecondOptionClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleDownloadOverCellular()

    private fun onThirdOptionClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleSaveOnSdCard()

    private fun onFourthOptionClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.toggleSaveOnSdCard()
}

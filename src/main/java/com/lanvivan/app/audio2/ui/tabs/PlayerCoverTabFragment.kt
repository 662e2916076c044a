/*
 * Binds the player screen's cover tab to a PlayerViewModel shared with the host activity.
 * onViewCreated loads the cover, sets click handlers and the buy button's analytics, then starts
 * six coroutines. Each coroutine collects one view-model flow while the view is started: metadata
 * text, access state, remaining-time label, seek position, cover fading during seeking, and the
 * sleep timer. The fragment keeps no state of its own, so taps are forwarded to the view model and
 * results come back through its flows.
 */
package com.lanvivan.app.audio2.ui.tabs

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.di.BindingFragment
import coil3.load
import com.lanvivan.R
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.analytics.payment.PaymentPlace
import com.lanvivan.app.audio2.ui.PlayerViewModel
import com.lanvivan.core.ui.compose.components.cover.applyDarkenForeground
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.hide
import com.lanvivan.core.ui.utils.show
import com.lanvivan.databinding.FragmentPlayerCoverTabBinding
import com.lanvivan.feature.payment.api.presentation.ui.BuyPlusButton
import app.platform.DeviceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import app.book.model.Audiobook
import app.player.recap.PlaybackProgress
import playerstate.AccessState
class PlayerCoverTabFragment : BindingFragment() {

    /**
     * activityViewModels returns the activity's instance, so this tab and the activity see the
     * same flows and the same time-left format.
     */
    private val viewModel: PlayerViewModel by activityViewModels()

    private val binding: FragmentPlayerCoverTabBinding by viewBinding(FragmentPlayerCoverTabBinding::inflate)

    /**
     * Alpha is animated over 300 ms rather than set, so the cover and the seek layout cross-fade.
     */
    private fun fadeView(view: View, alpha: Float) {
        view.animate()
            .alpha(alpha)
            .setDuration(300)
            .start()
    }

    /**
     * This only flips the format in the view model; the label is redrawn when collectProgressLabel
     * receives the new showTimeLeftInPercent value.
     */
    private fun toggleTimeLeftInPercent(view: View) {
        viewModel.toggleTimeLeftFormat()
    }

    private fun onPrimaryActionClick(view: View) {
        // tryEmit is used because a click listener cannot suspend; whether the event is kept
        // depends on the flow's buffer.
        viewModel.scrollEvents.tryEmit(Unit)
    }

    private fun onPaymentButtonClick(view: View) {
        viewModel.showPaywall(PaymentPlace.PlayerScreenButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TextView needs the selected state before a marquee ellipsize will scroll; on Onyx
        // devices the price text is switched to end truncation.
        binding.oldPriceText.isSelected = true
        binding.priceText.isSelected = true
        if (DeviceInfo.isOnyxDevice()) {
            binding.priceText.ellipsize = TextUtils.TruncateAt.END
        }
        // The book is read once, so the cover, its description and the analytics book are not
        // refreshed if the flow later emits another book.
        val audioBook = viewModel.audiobookStateFlow.value
        binding.imageViewCover.load(audioBook.cover.url)
        binding.imageViewCover.applyDarkenForeground()

        // launchWhenStarted pauses each collector below STARTED, and the view lifecycle scope
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectPlaybackState() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectSubscriptionState() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectProgressLabel() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectTimeDisplay() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectCoverVisibility() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectSleepTimer() }

        binding.descriptionText.setOnClickListener { toggleTimeLeftInPercent(it) }

        binding.cardViewCover.setOnClickListener { onPrimaryActionClick(it) }
        binding.buttonSubscription.setOnClickListener { onPaymentButtonClick(it) }

        binding.buttonSubscription.setupAnalytics(
            BuyPlusButton.AnalyticsParams(
                paymentPlace = PaymentPlace.PlayerScreenButton,
                paymentIntegration = EvgenAnalytics.paymentIntegration.Unknown,
                analyticsBook = viewModel.audiobookStateFlow.value
            )
        )

        updateCoverDescription(audioBook)
    }

    private suspend fun collectPlaybackState() {
        viewModel.metadataState.collect { state ->
            if (state.isLoading) {
                binding.priceText.text = ""
                binding.oldPriceText.text = ""
            } else if (state.hasError) {
                binding.priceText.text = ""
                binding.oldPriceText.text = getString(R.string.errorCommon)
            } else {
                binding.priceText.text = state.title

                binding.oldPriceText.text =
                    if (state.isFinished)
                        getString(R.string.book_playlist_finished)
                    else
                        getString(R.string.book_playlist_of_label, state.position + 1L)
            }
        }
    }

    private suspend fun collectProgressLabel() {
        combine(
            viewModel.progressState.map {
                // Zero durations, or a loading state, map to EMPTY, which updateProgressText turns
                // into a blank label instead of a value computed from zero.
                if (it.durationMs == 0L || it.totalDurationMs == 0L || it.isLoading) PlaybackProgress.EMPTY
                else PlaybackProgress.fromPlayback(it.positionMs, it.durationMs, it.offsetMs, it.totalDurationMs, it.bufferedPositionMs, it.speed)
            },
            viewModel.showTimeLeftInPercent
        ) { progress, showInPercent ->
            updateProgressText(progress, showInPercent)
        }.collect()
    }

    private suspend fun collectCoverVisibility() {
        viewModel.isSeeking.collect { isFastForwardMode ->
            if (!isFastForwardMode) {
                fadeView(binding.cardViewCover, 1f)
                fadeView(binding.layoutSeekProgress, 0f)
            } else {
                // Dim the cover and reveal the seek progress shortly after seeking starts
                delay(150)
                fadeView(binding.cardViewCover, 0.2f)
                fadeView(binding.layoutSeekProgress, 1f)
            }
        }
    }

    private suspend fun collectTimeDisplay() {
        viewModel.seekState.collect { position ->
            binding.noteText.text = TimeFormatter.formatClock(position.positionMs) + "/"
            binding.titleText.text = TimeFormatter.formatClock(position.durationMs)
        }
    }

    private suspend fun collectSubscriptionState() {
        viewModel.accessStateFlow.collect { state ->
            when (state) {
                AccessState.Full -> {
                    binding.buttonSubscription.hide()
                }

                AccessState.Preview -> {
                    binding.buttonSubscription.show()
                }
            }
        }
    }

    private suspend fun collectSleepTimer() {
        viewModel.timerState.collect { timerState ->
            val carouselItem = timerState.toCarouselItem(requireContext())

            // A null item hides the timer text; otherwise its title and content description are
            // shown.
            if (carouselItem != null) {
                binding.textViewTimer.show()
                binding.textViewTimer.contentDescription = carouselItem.contentDescription
                binding.textViewTimer.text = carouselItem.title
            } else {
                binding.textViewTimer.hide()
            }
        }
    }

    private fun updateProgressText(progress: PlaybackProgress, showInPercent: Boolean) {
        binding.descriptionText.text =
            when {
                // Order matters. With 0 h and 0 m the label stays blank even in percent mode. With
                // 0 h 45 m it uses book_time_left_seconds with 45, with 2 h 0 m
                // book_time_left_minutes with 2, and with 1 h 30 m the combined format with 1 and
                // 30.
                progress == PlaybackProgress.EMPTY -> ""
                (progress.bookMinutesLeft == 0 && progress.bookHoursLeft == 0) -> ""
                showInPercent -> "${progress.bookPercent}%"
                progress.bookHoursLeft == 0 -> getString(R.string.book_time_left_seconds, progress.bookMinutesLeft)
                progress.bookMinutesLeft == 0 -> getString(R.string.book_time_left_minutes, progress.bookHoursLeft)
                else -> getString(R.string.book_time_left_format, progress.bookHoursLeft, progress.bookMinutesLeft)
            }
    }

    /**
     * With narrators named A and B, the quantity is 2 and the second argument is "A, B". With
     * none, the quantity is 0 and the argument is empty.
     */
    private fun updateCoverDescription(audiobook: Audiobook) {
        // The narrator count picks the plural form, and the joined names fill the second format
        // argument.
        binding.imageViewCover.contentDescription = resources.getQuantityString(
            R.plurals.book_audiobook_cover_content_description,
            audiobook.narrators.size,
            audiobook.title,
            audiobook.narrators.joinToString { it.name },
        )
    }

}

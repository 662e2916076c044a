/*
 * Shows the audiobook player as a styled dialog card, bound to the activity-scoped
 * PlayerViewModel. onViewCreated first paints the window from the current audiobook's color and
 * wires the rewind, fast-forward and play/pause controls. It then starts two coroutines tied to
 * the view lifecycle: one pushes progress into the time text and seek bar, and the other drives
 * the animated play button from playbackStateUi. When the REPLAYDER flag is on, applyPlayerTheme
 * repaints the same views afterwards, and setupWindowChrome runs last.
 */
package com.lanvivan.app.audio2.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.AudioPlayerCardBinding
import app.player.recap.PlayState
import app.audio.playback.bindPlayButton
import app.audio.playback.bindSeekBar
import accessibility.setButtonRole
import app.ui.color.audioBackgroundColor
import colors.toColorStateList
import animation2.rotateAndReset
import app.bottombuttons.DialogFactory
import com.lanvivan.R
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.graphics.Color
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.ui.compose.utils.isLightColor
import com.lanvivan.core.ui.utils.TimeFormatter
import com.lanvivan.core.ui.utils.setLightSystemBars
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.injection.AppEntryPoint
import playerstate.PlayButtonState
import playerstate.ProgressViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import coil3.load

class PlayerDialogFragment : DialogFragment() {
    /**
     * Scoped to the hosting activity, so this dialog shares one PlayerViewModel instance with the
     * activity and its other fragments.
     */
    private val viewModel by activityViewModels<PlayerViewModel>()

    private var _binding: AudioPlayerCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.StyledDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AudioPlayerCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: applyPlayerTheme later overwrites the root background set here, and
        // setupWindowChrome, which runs last, replaces the bar colors with transparent.
        applyWindowColors()

        setupClickListeners()
        updateSkipLabels()
        bindSeekBar(binding.seekBar, viewModel)

        // Both collectors use viewLifecycleOwner's scope. They start once the view reaches STARTED
        // and are cancelled together with the view, before the binding is cleared.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { collectProgress() }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { animatePlayPause() }

        binding.playButton.setOnClickListener {
            dismiss()
        }

        // Reads a single snapshot of the audiobook, so a later emission does not reload the cover
        // or recompute the colors.
        val representation = viewModel.audiobookStateFlow.value
        binding.iconOne.load(representation.cover.large)
        // The screen stays awake only while this card's view is attached.
        binding.root.keepScreenOn = true

        applyPlayerTheme()
        setupWindowChrome()
    }

    /** Applies the reader color theme when the REPLAYDER flag is on. */
    private fun applyPlayerTheme() {
        val flag =
            AppEntryPoint.fromContext(requireContext()).getFlagsManager().isEnabled(FlagsManager.Flag.REPLAYDER)
        // The flag is read on every view creation, so toggling it takes effect the next time the
        // dialog opens.
        if (!flag) return
        val theme = DialogFactory.createDialog(requireContext())
        binding.root.setBackgroundColor(theme.readerBgColor)
        (dialog?.window)?.setLightSystemBars(Color(theme.readerBgColor).isLightColor())

        binding.playButton.imageTintList = theme.readerElementsColor.toColorStateList()
        binding.iconFour.imageTintList = theme.readerElementsColor.toColorStateList()
        binding.iconTwo.imageTintList = theme.readerElementsColor.toColorStateList()
        binding.timeView.setTextColor(theme.readerElementsColor)
        binding.subtitleView.setTextColor(theme.readerElementsColor)
        binding.titleView.setTextColor(theme.readerElementsColor)
        binding.overlay.setBackgroundColor(theme.readerElements20Color)
        binding.seekBar.progressTintList =
            theme.readerElementsColor.toColorStateList()
        binding.seekBar.progressBackgroundTintList =
            theme.readerElementsColor.toColorStateList()
        binding.coverImage.setImageResource(R.drawable.bg_round_shape_r24_black20)
        binding.coverImage.imageTintList = theme.readerElementsColor.toColorStateList()
        // The play/pause icon and the loading spinner get the background color, while every other
        // control gets the elements color.
        binding.iconThree.imageTintList =
            theme.readerBgColor.toColorStateList()
        binding.progress.indeterminateTintList = theme.readerBgColor.toColorStateList()
    }

    /** Animates the play button between pause/play. */
    private suspend fun animatePlayPause() {
        // If either drawable cannot be created, error throws IllegalStateException inside the
        // coroutine started in onViewCreated.
        val pauseToPlay =
            AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_pause_to_play_100dp)
                ?: error("Can not parse avd_pause_to_play_100dp animation.")
        val playToPause =
            AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_play_to_pause_100dp)
                ?: error("Can not parse avd_play_to_pause_100dp animation.")
        bindPlayButton(
            playToPause,
            pauseToPlay,
            viewModel.playbackStateUi,
            binding.progress,
            binding.iconThree
        )
    }

    /** Shows the playback progress as elapsed time and as the seek bar position. */
    private suspend fun collectProgress() {
        // Each emission updates the clock text. For example, positionMs 90000 is passed unchanged
        // to TimeFormatter.formatClock through elapsedMs.
        viewModel.progressState.collect { book ->
            binding.titleView.text = TimeFormatter.formatClock(book.elapsedMs())
            // Progress is the book fraction scaled to the bar range, e.g. fraction 0.25 with max
            // 1000 gives 250.
            // While fast-forward is active the seek bar position is left to the user's drag, so
            // incoming progress does not make the thumb jump back.
            if (!viewModel.isSeeking.value) {
                binding.seekBar.progress = (book.fraction() * binding.seekBar.max).toInt()
            }
        }
    }

    /**
     * Called last in onViewCreated, so the transparent bars set here replace the colors from
     * applyWindowColors.
     */
    private fun setupWindowChrome() {
        // Draw behind the system bars with a transparent status bar
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        }
    }

    private fun updateSkipLabels() {
        with(binding) {
            timeView.contentDescription =
                getString(R.string.cd_rewind, (PlayerPreferences.playerRewindMs / 1000L).toString())
            timeView.setButtonRole()

            subtitleView.contentDescription =
                getString(
                    R.string.cd_fast_forward,
                    (PlayerPreferences.playerFastForwardMs / 1000L).toString()
                )
            subtitleView.setButtonRole()
        }
    }


    /** Tints the background and the system bars with the audiobook's color. */
    private fun applyWindowColors() {
        // Set cover backdrop color depending on audiobook.
        val representation = viewModel.audiobookStateFlow.value
        // One color feeds the root background, the cover tint and both system bars, so all of them
        // match the audiobook.
        val color = requireContext().audioBackgroundColor(representation)
        binding.root.setBackgroundColor(color)
        binding.coverImage.backgroundTintList = ColorStateList.valueOf(color)

        dialog?.window?.apply {
            // Android applies statusBarColor only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
            navigationBarColor = color
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            iconThree.setOnClickListener { onPlayPauseClick(it) }
            frameTwo.setOnClickListener { onRewindClick(it) }
            frameOne.setOnClickListener { onFastForwardClick(it) }

            // These labels use the same truncated seconds as the content descriptions in
            // updateSkipLabels, so the visible number and the spoken number agree.
            binding.timeView.text =
                (PlayerPreferences.playerRewindMs / 1000L).toString()
            binding.subtitleView.text =
                (PlayerPreferences.playerFastForwardMs / 1000L).toString()
        }
    }

    private fun onPlayPauseClick(view: View) {
        // Only the Paused state starts playback. Both Playing and Loading send pause.
        if (viewModel.playButtonState.value is PlayButtonState.Paused) viewModel.play()
        else viewModel.pause()
    }

    private fun onRewindClick(view: View) {
        // Rewind rotates its frame with a negative value and fast-forward with a positive one,
        // then the view model performs the skip.
        binding.frameTwo.rotateAndReset(-5f)
        viewModel.rewind()
    }

    private fun onFastForwardClick(view: View) {
        binding.frameOne.rotateAndReset(5f)
        viewModel.fastForward()
    }
}

private fun ProgressViewState.elapsedMs(): Long = positionMs

/**
 * A duration of zero or less yields 0.0 instead of dividing by zero. For example, position 30000
 * over duration 120000 gives 0.25.
 */
private fun ProgressViewState.fraction(): Double =
    if (durationMs > 0L) positionMs.toDouble() / durationMs else 0.0

/** The play button's state as the card shows it: loading is idle. */
private val PlayerViewModel.playbackStateUi: Flow<PlayState>
    get() = playButtonState.map { state ->
        when (state) {
            // Every read of this property builds a new mapped Flow over playButtonState, and
            // Loading is shown as Idle.
            PlayButtonState.Playing -> PlayState.Playing
            PlayButtonState.Paused -> PlayState.Paused
            PlayButtonState.Loading -> PlayState.Idle
        }
    }

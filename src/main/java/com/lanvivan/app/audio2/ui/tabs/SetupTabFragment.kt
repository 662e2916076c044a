/*
 * Keeps a speed carousel and a sleep-timer carousel in step with the shared PlayerViewModel. Four
 * coroutines run while the view is started: two turn each carousel's selected position into a view
 * model call, and two scroll each carousel to match the view model's state flows. A carousel
 * position is treated as the ordinal of SpeedViewState or TimerViewState.Type, so the label lists
 * must follow enum order. Tapping a title scrolls its carousel back to x1 or NONE, and that new
 * selection then reaches the view model through the selection observers.
 */
package com.lanvivan.app.audio2.ui.tabs

import accessibility.setHeading
import accessibility.setTapHints
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.di.BindingFragment
import com.lanvivan.R
import com.lanvivan.app.audio2.ui.PlayerViewModel
import com.lanvivan.app.audio2.ui.SpeedViewState
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.common.logger.Logger
import app.ui.binding.PlayerCarouselScrollBinding
import kotlinx.coroutines.flow.filterNotNull
import util.withReplacedAt
import java.util.Locale

/**
 * Setup tab with speed + timer carousels.
 */
class SetupTabFragment : BindingFragment() {

    val viewModel: PlayerViewModel by activityViewModels()
    private val binding by viewBinding(PlayerCarouselScrollBinding::inflate)
    /**
     * Built lazily because getString needs an attached context; mapping over Type.values() makes
     * each list index equal the type's ordinal.
     */
    private val timerLabels: List<PlayerCarouselView.Label> by lazy { createTimerLabels() }

    // Null once the view has been destroyed
    private val bindingOrNull: PlayerCarouselScrollBinding?
        get() = nullableBinding as? PlayerCarouselScrollBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTextViews()

        binding.firstCarousel.setLabels(SpeedViewState.LABELS)
        binding.secondCarousel.setLabels(timerLabels)

        binding.titleView.setOnClickListener(::onSpeedClick)
        binding.subtitleView.setOnClickListener(::onTimerClick)

        // Each collect suspends for good, so every observer needs its own coroutine;
        // launchWhenStarted pauses them while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeSpeedSelection()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeSpeedState()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeTimerSelection()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            observeTimerState()
        }
    }

    private suspend fun observeSpeedSelection() {
        binding.firstCarousel.selectedPosition.filterNotNull().collect { selectedPosition ->
            val currentSpeedStateIndex = viewModel.speedState.value.ordinal
            // Without this check, every scroll made by observeSpeedState would come back as a
            // selection and call setSpeed again with the speed it already has.
            if (currentSpeedStateIndex != selectedPosition) {
                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                    Logger.log(Logger.Priority.DEBUG, TAG, "selected speed position $selectedPosition", null)
                }

                // This assumes SpeedViewState.LABELS holds one label per enum value, in enum
                // order.
                val speed = SpeedViewState.values()[selectedPosition]
                // Locale.ROOT keeps a dot as the decimal mark, so 1.5 is tracked as "1.5" whatever
                // the device locale is.
                trackSpeed("speed", "%.1f".format(Locale.ROOT, speed.speed))
                viewModel.setSpeed(speed.speed)
            }
        }
    }

    private suspend fun observeSpeedState() {
        // The carousel is moved only while it is idle, so an incoming state never fights a drag in
        // progress, and only when its position differs from the state.
        viewModel.speedState.collect { state ->
            if (binding.firstCarousel.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                binding.firstCarousel.selectedPosition.value != state.ordinal
            ) {
                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                    Logger.log(Logger.Priority.DEBUG, TAG, "scroll to speed position ${state.ordinal}", null)
                }
                binding.firstCarousel.scrollToPosition(state.ordinal)
            }
        }
    }

    private suspend fun observeTimerSelection() {
        binding.secondCarousel.selectedPosition.filterNotNull().collect { selectedPosition ->
            if (Logger.Priority.DEBUG >= Logger.minPriority) {
                Logger.log(Logger.Priority.DEBUG, TAG, "selected timer position $selectedPosition", null)
            }

            val currentTimerStateIndex = viewModel.timerState.value.type.ordinal
            // The same echo guard as for speed: a selection that already matches the timer state
            // starts no new timer.
            if (currentTimerStateIndex != selectedPosition) {
                val timerState = TimerViewState.Type.values()[selectedPosition]
                trackSleepTimer(
                    "sleep",
                    when (timerState) {
                        TimerViewState.Type.NONE -> "off"
                        TimerViewState.Type.CHAPTER_END -> "chapter"
                        else -> "${timerState.durationMinutes} minutes"
                    }
                )
                // Off and chapter-end also go through startSleepTimer, passing their own
                // durationMillis.
                viewModel.startSleepTimer(timerState.durationMillis)
            }
        }
    }

    private suspend fun observeTimerState() {
        // -1 means no timer state has been seen yet, so the first emission can be told apart.
        var lastPosition = -1
        viewModel.timerState.collect { state ->
            val newPosition = state.type.ordinal
            val shouldInitializePosition = lastPosition == -1
            // Example: the first emission has lastPosition -1 and positions the carousel at once.
            // A repeat of the same type, such as a label update, also passes, and so does a switch
            // to NONE. A change from 0 to a timed type is skipped, because that change started
            // from the carousel's own selection.
            val shouldUpdatePosition = shouldInitializePosition ||
                newPosition == lastPosition ||
                newPosition == TimerViewState.Type.NONE.ordinal
            lastPosition = newPosition
            if (shouldUpdatePosition) {
                // A null item keeps the plain labels; otherwise the label at the state's position
                // is replaced.
                val itemLabels = state.toCarouselItem(requireContext())
                    ?.let { timerLabels.withReplacedAt(newPosition, it) } ?: timerLabels

                // Update carousel text when timer state changes
                binding.secondCarousel.setLabels(itemLabels)

                // The first positioning jumps without animation; later ones animate.
                applyTimerPosition(newPosition, shouldInitializePosition)
            }
        }
    }

    private fun setupTextViews() {
        // Setup speed title
        binding.titleView.also { title ->
            title.setHeading()
            val tapToChange = requireContext().getString(R.string.a11y_change_speed_hint)
            title.setTapHints(tapToChange)
        }

        // Setup timer title
        binding.subtitleView.also { title ->
            title.setHeading()
            val tapToChange = requireContext().getString(R.string.a11y_change_sleep_timer_hint)
            title.setTapHints(tapToChange)
        }
    }

    private fun createTimerLabels() = TimerViewState.Type.values().map { type ->
        when (type) {
            TimerViewState.Type.NONE -> PlayerCarouselView.Label(
                title = "–",
                contentDescription = getString(R.string.a11y_timer_off)
            )

            // The chapter title is upper-cased in the default locale, while its content
            // description keeps the original text.
            TimerViewState.Type.CHAPTER_END -> PlayerCarouselView.Label(
                title = getString(R.string.sleep_timer_carousel_chapter).uppercase(
                    Locale.getDefault()
                ),
                contentDescription = getString(R.string.sleep_timer_carousel_chapter)
            )

            else -> PlayerCarouselView.Label(
                title = "${type.durationMinutes}’",
                contentDescription = resources.getQuantityString(
                    R.plurals.sleep_timer_duration_accessibility,
                    type.durationMinutes.toInt(),
                    type.durationMinutes
                )
            )
        }
    }

    private fun onSpeedClick(view: View) {
        // A smooth scroll changes the selected position, and observeSpeedSelection forwards that
        // change to setSpeed.
        binding.firstCarousel.smoothScrollToPosition(SpeedViewState.x1.ordinal)
    }

    private fun onTimerClick(view: View) {
        binding.secondCarousel.smoothScrollToPosition(TimerViewState.Type.NONE.ordinal)
    }

    private fun applyTimerPosition(position: Int, shouldInitializePosition: Boolean) {
        // Posting runs the scroll after the queued work from setLabels. By then the view may have
        // been destroyed, which scrollToTimerPosition checks.
        binding.secondCarousel.post {
            scrollToTimerPosition(shouldInitializePosition, position)
        }
    }

    private fun scrollToTimerPosition(shouldInitializePosition: Boolean, position: Int) {
        // The posted runnable can outlive the view, so the non-null binding getter would fail
        // without this check.
        if (bindingOrNull != null) {
            // A scroll is skipped while the user is dragging or the carousel is still settling.
            if (binding.secondCarousel.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                if (Logger.Priority.DEBUG >= Logger.minPriority) {
                    Logger.log(Logger.Priority.DEBUG, TAG, "scroll to timer position $position", null)
                }
                if (shouldInitializePosition) {
                    binding.secondCarousel.scrollToPosition(position)
                } else {
                    binding.secondCarousel.smoothScrollToPosition(position)
                }
            }
        }
    }

    companion object {
        private const val TAG = "SetupTabFragment"
    }
}

package com.lanvivan.app.audio2.ui

import app.book.model.Audiobook
import com.lanvivan.app.audio2.ui.timer.TimerViewState
import com.lanvivan.core.model.player.MeldedorInitialInfo
import com.lanvivan.core.storage.preferences.PlayerPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import meldedor.MeldedorMediaMetadata
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reader.HeaderBookInfo
import reader.HeaderBookInfoMapper
import scope.Scope
import app.sleeptimer.SleepTimer
import util.millisToSeconds

class PlayerViewModel {
	internal class MeldedorDeviceFilterLambda(private val initialInfo: MeldedorInitialInfo) : suspend (MeldedorMediaMetadata) -> Boolean {
		override suspend fun invoke(it: MeldedorMediaMetadata): Boolean {
			// A track must match both the album and the track list, so an equal id from another
			// album is rejected. An empty trackIds list rejects every item.
			return it.albumId == initialInfo.albumId &&
				initialInfo.trackIds.contains(it.id)
		}
	}

	internal class PlayerCommandLambda(private val viewModel: PlayerViewModel) : suspend (Scope) -> Unit {
		override suspend fun invoke(scope: Scope) {
			// The uuid is read from the view model each time the command runs, not when the lambda
			// is built.
			viewModel.changeAudiobookStateUsecase.execute(viewModel.audiobookUuid)
		}
	}

	/**
	 * Reads and writes go straight to the preferences object passed in. Any Number is accepted on
	 * set and narrowed to Long, so an Int value works too.
	 */
	internal class PlayerRewindMsReference(preferences: PlayerPreferences) : MutablePropertyReference0Impl(
		preferences, PlayerPreferences::class.java, "playerRewindMs", "getPlayerRewindMs()J", 0
	) {
		override fun get(): Any? {
			return (receiver as PlayerPreferences).playerRewindMs
		}

		override fun set(value: Any?) {
			(receiver as PlayerPreferences).playerRewindMs = (value as Number).toLong()
		}
	}

	/**
	 * Set expects a Boolean. Any other value fails with ClassCastException.
	 */
	internal class AliceTooltipShownReference(preferences: Preferences) : MutablePropertyReference0Impl(
		preferences, Preferences::class.java, "isAlicePlayerTooltip2Shown", "isAlicePlayerTooltip2Shown()Z", 0
	) {
		override fun get(): Any? {
			return (receiver as Preferences).isAlicePlayerTooltip2Shown
		}

		override fun set(value: Any?) {
			(receiver as Preferences).isAlicePlayerTooltip2Shown = value as Boolean
		}
	}

	internal class ShowTimeLeftInPercentReference(preferences: PlayerPreferences) : MutablePropertyReference0Impl(
		preferences, PlayerPreferences::class.java, "showTimeLeftInPercent", "getShowTimeLeftInPercent()Z", 0
	) {
		override fun get(): Any? {
			return (receiver as PlayerPreferences).showTimeLeftInPercent
		}

		override fun set(value: Any?) {
			(receiver as PlayerPreferences).showTimeLeftInPercent = value as Boolean
		}
	}

	/**
	 * Each audiobook is mapped as it arrives, in upstream order, and emission suspends until the
	 * downstream collector takes it.
	 */
	class PlayerStateFlow(private val upstream: Flow<Audiobook>) : Flow<HeaderBookInfo> {
		override suspend fun collect(collector: FlowCollector<HeaderBookInfo>) {
			upstream.collect(PlayerStateCollector(collector))
		}

		class PlayerStateCollector(private val downstream: FlowCollector<HeaderBookInfo>) : FlowCollector<Audiobook> {
			override suspend fun emit(value: Audiobook) {
				downstream.emit(HeaderBookInfoMapper.toHeaderBookInfo(value))
			}
		}
	}

	class SpeedFlow(private val upstream: Flow<Float>) : Flow<SpeedViewState> {
		override suspend fun collect(collector: FlowCollector<SpeedViewState>) {
			upstream.collect(SpeedCollector(collector))
		}

		class SpeedCollector(private val downstream: FlowCollector<SpeedViewState>) : FlowCollector<Float> {
			override suspend fun emit(value: Float) {
				downstream.emit(SpeedViewState.of(value))
			}
		}
	}

	/**
	 * Converts each sleep timer state into view state, rounding the remaining time to whole
	 * seconds as shown below.
	 */
	class TimerFlow(private val upstream: Flow<SleepTimer.TimerStateWithTime>) : Flow<TimerViewState> {
		override suspend fun collect(collector: FlowCollector<TimerViewState>) {
			upstream.collect(TimerCollector(collector))
		}

		class TimerCollector(private val downstream: FlowCollector<TimerViewState>) : FlowCollector<SleepTimer.TimerStateWithTime> {
			override suspend fun emit(value: SleepTimer.TimerStateWithTime) {
				// For 2499 ms, a running timer shows (2499 + 500) / 1000 * 1000 = 2000 ms and 2500
				// ms gives 3000 ms, while ChapterEnd turns 2999 ms into 2000 ms.
				downstream.emit(
					TimerViewState(
						type = TimerViewState.Type.of(value.state),
						// Whole seconds: truncated for ChapterEnd, rounded otherwise
						timeLeftInMillis = if (value.state == SleepTimer.TimerState.Idle) {
							// Idle passes the remaining time through untouched, without rounding
							// to whole seconds.
							value.timeLeft
						} else {
							(if (value.state == SleepTimer.TimerState.ChapterEnd) value.timeLeft / 1000L else (value.timeLeft + 500L) / 1000L) * 1000L
						}
					)
				)
			}
		}
	}

	/**
	 * Emits the negation of every upstream value, one for one.
	 */
	class InvertedBooleanFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
		override suspend fun collect(collector: FlowCollector<Boolean>) {
			upstream.collect(InvertedBooleanCollector(collector))
		}

		class InvertedBooleanCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
			override suspend fun emit(value: Boolean) {
				downstream.emit(!value)
			}
		}
	}

	/**
	 * Each value is passed through millisToSeconds before it is emitted.
	 */
	class DurationMinutesFlow(private val upstream: Flow<Long>) : Flow<Int> {
		override suspend fun collect(collector: FlowCollector<Int>) {
			upstream.collect(DurationMinutesCollector(collector))
		}

		class DurationMinutesCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Long> {
			override suspend fun emit(value: Long) {
				downstream.emit(value.millisToSeconds())
			}
		}
	}

	class RemainingMinutesFlow(private val upstream: Flow<Long>) : Flow<Int> {
		override suspend fun collect(collector: FlowCollector<Int>) {
			upstream.collect(RemainingMinutesCollector(collector))
		}

		class RemainingMinutesCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Long> {
			override suspend fun emit(value: Long) {
				downstream.emit(value.millisToSeconds())
			}
		}
	}
}

package com.yandex.passport.common.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * Базовая реализация стора.
 *
 * - у [events] нет реплея.
 *
 * Чтобы завершить жизнь стора, просто отмените coroutineScope, переданный в [start].
 */

/**
 * @param reducer вычисляет новое состояние по текущему состоянию и событию.
 * @param actors поставщик акторов, которые порождают новые события из событий и состояния.
 * @param middlewares реагируют на события.
 * @param wishMapper отображает пожелания на события внутри стора.
 * @param initialState начальное значение состояния стора.
 */
abstract class ComicIdMapper<Wish, Event : Any, State : Any>(
    private val reducer: AudioBookSummary<Event, State>,
    private val actors: BindingModel<Event, State>,
    private val middlewares: AccountUpgradeReporter<Event>,
    private val wishMapper: AccountTypes<Wish, Event, State>,
    initialState: State
) {
    /** Текущее состояние. */
    protected val state: MutableStateFlow<State> = MutableStateFlow(initialState)

    /** События, которые могут изменить состояние. */
    protected val events: MutableSharedFlow<Event> = MutableSharedFlow(
        extraBufferCapacity = 5,
    )

    /**
     * The StateFlow sends its current value first, then every change. This suspends until the
     * caller is cancelled.
     */
    internal suspend fun collectState(renderer: MviRenderer<State>) {
        state.collect(renderer::render)
    }

    /**
     * Each wish is mapped against the state at the moment it arrives. emit suspends while the
     * 5-slot buffer is full.
     */
    internal suspend fun emitWishes(wishes: AddChatFolderUiState<Wish>) {
        wishes.observeWishes().collect { wish ->
            events.emit(
                value = wishMapper.map(wish, state.value)
            )
        }
    }

    open fun start(
        coroutineScope: CoroutineScope
    ) {
        // Each launchIn below starts its own collector in coroutineScope, so cancelling that scope
        // stops all three. Events emitted before these collectors subscribe are lost, because
        // events has no replay.
        events.onEach { event ->
            val currentState = state.value
            // Reduction runs one event at a time in this collector, so each event sees the state
            // left by the previous one.
            val newState = reducer.reduce(state.value, event)
            // Emit only on a real change, so renderers never get a repeated equal state.
            if (currentState != newState) {
                state.emit(newState)
            }
        }.launchIn(coroutineScope)

        // Whatever actors produce goes back into events, so the reducer, other actors and
        // middlewares all see it. An actor that answers its own output would loop.
        actors.get().map { actor ->
            actor.act(
                flow = events,
                state = state
            )
        }.merge().onEach { event ->
            events.emit(event)
        }.launchIn(coroutineScope)

        // Middleware output is fed back into events the same way as actor output.
        middlewares.get().map { middleware ->
            middleware.process(
                flow = events
            )
        }.merge().onEach { event ->
            events.emit(event)
        }.launchIn(coroutineScope)
    }
}

/*
 * Store that, besides the intents handled by ReducerStore, turns an external event flow into
 * wishes. After the base start, each event is mapped with eventsMapper and emitted to wishes in
 * the same coroutine scope, so collection stops when that scope is cancelled.
 */
package com.yandex.passport.common.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class EventStore<Intent : Any, Action : Any, State : Any, Event : Any, Label : Any>(
  initialState: State,
  reducer: Reducer<State, Action, Label>,
  actors: Actors<State, Action, Intent>,
  middlewares: Middlewares<State, Action, Intent, Label>,
  wishMapper: WishMapper<Intent>,
  private val events: Flow<Event>,
  private val eventsMapper: EventsMapper<Event, State, Action>,
) : ReducerStore<Intent, Action, Label>(
  reducer = reducer,
  actors = actors,
  middlewares = middlewares,
  wishMapper = wishMapper,
  initialState = initialState,
) {
  override fun start(coroutineScope: CoroutineScope) {
    super.start(coroutineScope)
    events.map(eventsMapper::map).onEach(wishes::emit).launchIn(coroutineScope)
  }
}

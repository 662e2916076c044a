/*
 * Holds the two shared flows of the menu host. The events flow keeps its latest value for late
 * collectors; the actions flow keeps nothing.
 */
package com.yandex.passport.internal.ui.sloth.menu.host;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import javax.inject.Inject;

public final class MenuHostState {

    // Replays the last value to new collectors
    private final MutableSharedFlow events = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    /**
     * This flow has no replay and no buffer. Emit suspends until every current collector has taken
     * the value, and with no collectors at all the value is dropped.
     */
    private final MutableSharedFlow actions = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Inject
    public MenuHostState() {
    }

    public final MutableSharedFlow getEvents() {
        return events;
    }

    public final MutableSharedFlow getActions() {
        return actions;
    }
}

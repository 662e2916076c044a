/*
 * Dagger-style factory that assembles a SelectionPanel from eight providers. create stores the
 * providers in the same order as the panel constructor's parameters. On every call, get reads one
 * value from each provider, casts it to the parameter type and hands the set to newPanel, which
 * only calls the constructor. Because the providers are raw, a provider of the wrong type shows up
 * as a ClassCastException inside get rather than when the factory is wired.
 */
package com.yandex.messaging.internal.view.input.selection;

import actions.MessageDeleter;

import android.app.Activity;

import chatselection.SelectionState;

import com.yandex.messaging.internal.view.messagemenu.MessageMenuReporter;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;
import com.yandex.messaging.internal.view.timeline.MessageMenu;
import com.yandex.messaging.internal.view.timeline.TimelineMessageActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectionPanelFactory implements Factory {
    /**
     * Each provider feeds the constructor parameter with the matching name, and none is read until
     * get runs.
     */
    private final Provider activityProvider;
    private final Provider messageRepositoryProvider;
    private final Provider selectionStateProvider;
    private final Provider timelineActionsProvider;
    private final Provider deleteListenerProvider;
    private final Provider controllerFactoryProvider;
    private final Provider menuReporterProvider;
    private final Provider forwardAvailabilityProvider;

    /**
     * Private, so instances come only from create.
     */
    private SelectionPanelFactory(
            Provider activityProvider,
            Provider messageRepositoryProvider,
            Provider selectionStateProvider,
            Provider timelineActionsProvider,
            Provider deleteListenerProvider,
            Provider controllerFactoryProvider,
            Provider menuReporterProvider,
            Provider forwardAvailabilityProvider
    ) {
        this.activityProvider = activityProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.selectionStateProvider = selectionStateProvider;
        this.timelineActionsProvider = timelineActionsProvider;
        this.deleteListenerProvider = deleteListenerProvider;
        this.controllerFactoryProvider = controllerFactoryProvider;
        this.menuReporterProvider = menuReporterProvider;
        this.forwardAvailabilityProvider = forwardAvailabilityProvider;
    }

    /**
     * Builds a new panel on each call; whether the providers return shared instances is up to
     * them.
     */
    @Override
    public SelectionPanel get() {
        return newPanel(
                (Activity) activityProvider.get(),
                (TimelineMessageActions) messageRepositoryProvider.get(),
                (SelectionState) selectionStateProvider.get(),
                (MessageMenu) timelineActionsProvider.get(),
                (MessageDeleter) deleteListenerProvider.get(),
                (MessageSelectionManager) controllerFactoryProvider.get(),
                (MessageMenuReporter) menuReporterProvider.get(),
                (ChatViewConfig) forwardAvailabilityProvider.get()
        );
    }

    /**
     * Static entry point that does no validation, so a null provider is noticed only when get
     * dereferences it.
     */
    public static SelectionPanelFactory create(
            Provider activityProvider,
            Provider messageRepositoryProvider,
            Provider selectionStateProvider,
            Provider timelineActionsProvider,
            Provider deleteListenerProvider,
            Provider controllerFactoryProvider,
            Provider menuReporterProvider,
            Provider forwardAvailabilityProvider
    ) {
        return new SelectionPanelFactory(
                activityProvider,
                messageRepositoryProvider,
                selectionStateProvider,
                timelineActionsProvider,
                deleteListenerProvider,
                controllerFactoryProvider,
                menuReporterProvider,
                forwardAvailabilityProvider
        );
    }

    /**
     * Builds a panel directly from objects the caller already holds, bypassing the providers; the
     * argument order must match the constructor's.
     */
    public static SelectionPanel newPanel(
            Activity activity,
            TimelineMessageActions messageRepository,
            SelectionState selectionState,
            MessageMenu timelineActions,
            MessageDeleter deleteListener,
            MessageSelectionManager controllerFactory,
            MessageMenuReporter menuReporter,
            ChatViewConfig forwardAvailability
    ) {
        return new SelectionPanel(
                activity,
                messageRepository,
                selectionState,
                timelineActions,
                deleteListener,
                controllerFactory,
                menuReporter,
                forwardAvailability
        );
    }
}

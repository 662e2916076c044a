/*
 * Dagger factory that assembles a ChatTimelinePresenter from 34 dependencies. These include the
 * ChatTimelineLayout, the ChatOpenFailLayout, the ChatItemListener, the ToolbarConfig, many chat
 * bricks and two Lazy values. create stores one provider per constructor parameter. get() resolves
 * the providers in parameter order and passes the results to newInstance, which constructs a new
 * presenter on every call. Correct behaviour depends entirely on each provider sitting at the
 * position its cast in get() expects.
 */
package com.yandex.messaging.ui.timeline;

import android.app.Activity;

import app.chat.flows.ChatLookupUseCase;
import app.chat.flows.OrganizationFlagUseCase;
import app.chat.ui.DndWarningBrick;
import app.config.parsing.RemoteFlagExperiment;
import app.factories.ScopeProvider;
import app.input.ChatInputController;
import input.InputRequiredActions;
import app.messaging.ui.VeltevanController;
import app.navigation3.Router;
import audio.AudioPlayerBrick;
import calls.ui.CallIndicationBrick2;
import calls.ui.ChatCallBrick;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.chat.join.JoinBrick;
import com.yandex.messaging.internal.view.chat.ChatBrickController;
import com.yandex.messaging.internal.view.chat.ChatItemListener;
import com.yandex.messaging.internal.view.chat.ChatMetadataBrick;
import com.yandex.messaging.internal.view.chat.ChatSearchToolbar;
import com.yandex.messaging.internal.view.chat.ChatTranslatorBrick;
import com.yandex.messaging.internal.view.chat.PinnedMessageBrick;
import com.yandex.messaging.internal.view.input.delete.DeleteMessageBrick;
import com.yandex.messaging.internal.view.timeline.ChatNotifyAction;
import com.yandex.messaging.ui.toolbar.ToolbarBrick;
import suggest.SuggestBrick;
import mentions.MentionsSuggestBrick;
import messenger.profile.ui.OrganizationsBrick;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineFragmentFactory implements Factory {
    /**
     * Fields are listed in the same order as the ChatTimelinePresenter constructor parameters. The
     * type each field supplies is fixed only by its cast in get(), not by its name.
     */
    private final Provider activityProvider;
    private final Provider requestProvider;
    /**
     * Supplies the ChatTimelineLayout, which is the third argument.
     */
    private final Provider componentProvider;
    /**
     * Supplies the ViewShownLogger.
     */
    private final Provider reporterProvider;
    /**
     * Supplies the Router.
     */
    private final Provider gqProvider;
    /**
     * Supplies the ChatItemListener.
     */
    private final Provider chatComponentProvider;
    /**
     * Supplies the ChatNotifyAction.
     */
    private final Provider timelineProvider;
    /**
     * Supplies the ChatOpenFailLayout.
     */
    private final Provider tProvider;
    /**
     * Supplies the ChatBrickController.
     */
    private final Provider r0Provider;
    /**
     * Supplies the ChatSearchToolbar.
     */
    private final Provider hProvider;
    /**
     * Supplies the PinnedMessageBrick.
     */
    private final Provider chatRProvider;
    /**
     * Supplies the ChatTranslatorBrick.
     */
    private final Provider chatKProvider;
    /**
     * Supplies the AudioPlayerBrick.
     */
    private final Provider fProvider;
    /**
     * Supplies the ChatMetadataBrick.
     */
    private final Provider kProvider;
    /**
     * Supplies the DeleteMessageBrick.
     */
    private final Provider dProvider;
    /**
     * Supplies the CallIndicationBrick2.
     */
    private final Provider k0Provider;
    /**
     * Supplies the ChatCallBrick.
     */
    private final Provider x0Provider;
    /**
     * Source of the 18th argument. It is wrapped as a Lazy instead of being resolved.
     */
    private final Provider lazyRaw;
    /**
     * Source of the 19th argument, which is also wrapped as a Lazy.
     */
    private final Provider lazyRaw1;
    private final Provider joinProvider;
    /**
     * Supplies the ChatInputController.
     */
    private final Provider wProvider;
    /**
     * Supplies the DndWarningBrick.
     */
    private final Provider aProvider;
    /**
     * Supplies the MentionsSuggestBrick.
     */
    private final Provider hProvider1;
    /**
     * Supplies the TimelineActions.
     */
    private final Provider j1Provider;
    /**
     * Supplies the InputRequiredActions.
     */
    private final Provider eProvider;
    /**
     * Supplies the OrganizationFlagUseCase.
     */
    private final Provider lProvider;
    /**
     * Supplies the OrganizationsBrick.
     */
    private final Provider isProvider;
    /**
     * Supplies the ChatLookupUseCase.
     */
    private final Provider qProvider;
    /**
     * Supplies the VeltevanController.VeltevanBrickProvider.
     */
    private final Provider wqProvider;
    /**
     * Supplies the SuggestBrick.
     */
    private final Provider jProvider;
    private final Provider toolbarProvider;
    /**
     * Supplies the ScopeProvider.
     */
    private final Provider phProvider;
    /**
     * Supplies the VeltevanController.VeltevanUiComponent.
     */
    private final Provider wqfProvider;
    /**
     * Supplies the RemoteFlagExperiment, which is the last argument.
     */
    private final Provider roProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is built until get().
     * Every parameter is a raw Provider, so passing two in the wrong order still compiles. A type
     * mismatch then shows up as ClassCastException in get(). Swapping lazyRaw and lazyRaw1,
     * however, raises no error, because both are only wrapped and never cast here.
     */
    private TimelineFragmentFactory(Provider activityProvider, Provider requestProvider, Provider componentProvider, Provider reporterProvider, Provider gqProvider, Provider chatComponentProvider, Provider timelineProvider, Provider tProvider, Provider r0Provider, Provider hProvider, Provider chatRProvider, Provider chatKProvider, Provider fProvider, Provider kProvider, Provider dProvider, Provider k0Provider, Provider x0Provider, Provider lazyRaw, Provider lazyRaw1, Provider joinProvider, Provider wProvider, Provider aProvider, Provider hProvider1, Provider j1Provider, Provider eProvider, Provider lProvider, Provider isProvider, Provider qProvider, Provider wqProvider, Provider jProvider, Provider toolbarProvider, Provider phProvider, Provider wqfProvider, Provider roProvider) {
        this.activityProvider = activityProvider;
        this.requestProvider = requestProvider;
        this.componentProvider = componentProvider;
        this.reporterProvider = reporterProvider;
        this.gqProvider = gqProvider;
        this.chatComponentProvider = chatComponentProvider;
        this.timelineProvider = timelineProvider;
        this.tProvider = tProvider;
        this.r0Provider = r0Provider;
        this.hProvider = hProvider;
        this.chatRProvider = chatRProvider;
        this.chatKProvider = chatKProvider;
        this.fProvider = fProvider;
        this.kProvider = kProvider;
        this.dProvider = dProvider;
        this.k0Provider = k0Provider;
        this.x0Provider = x0Provider;
        this.lazyRaw = lazyRaw;
        this.lazyRaw1 = lazyRaw1;
        this.joinProvider = joinProvider;
        this.wProvider = wProvider;
        this.aProvider = aProvider;
        this.hProvider1 = hProvider1;
        this.j1Provider = j1Provider;
        this.eProvider = eProvider;
        this.lProvider = lProvider;
        this.isProvider = isProvider;
        this.qProvider = qProvider;
        this.wqProvider = wqProvider;
        this.jProvider = jProvider;
        this.toolbarProvider = toolbarProvider;
        this.phProvider = phProvider;
        this.wqfProvider = wqfProvider;
        this.roProvider = roProvider;
    }

    /**
     * Takes its arguments in the same order as the private constructor and forwards them
     * unchanged.
     */
    public static TimelineFragmentFactory create(Provider activityProvider, Provider requestProvider, Provider componentProvider, Provider reporterProvider, Provider gqProvider, Provider chatComponentProvider, Provider timelineProvider, Provider tProvider, Provider r0Provider, Provider hProvider, Provider chatRProvider, Provider chatKProvider, Provider fProvider, Provider kProvider, Provider dProvider, Provider k0Provider, Provider x0Provider, Provider lazyRaw, Provider lazyRaw1, Provider joinProvider, Provider wProvider, Provider aProvider, Provider hProvider1, Provider j1Provider, Provider eProvider, Provider lProvider, Provider isProvider, Provider qProvider, Provider wqProvider, Provider jProvider, Provider toolbarProvider, Provider phProvider, Provider wqfProvider, Provider roProvider) {
        return new TimelineFragmentFactory(activityProvider, requestProvider, componentProvider, reporterProvider, gqProvider, chatComponentProvider, timelineProvider, tProvider, r0Provider, hProvider, chatRProvider, chatKProvider, fProvider, kProvider, dProvider, k0Provider, x0Provider, lazyRaw, lazyRaw1, joinProvider, wProvider, aProvider, hProvider1, j1Provider, eProvider, lProvider, isProvider, qProvider, wqProvider, jProvider, toolbarProvider, phProvider, wqfProvider, roProvider);
    }

    /**
     * Builds a presenter directly from already-resolved dependencies, without going through any
     * provider. It adds no checks of its own, so every argument reaches the ChatTimelinePresenter
     * constructor exactly as given.
     */
    public static ChatTimelinePresenter newInstance(Activity activity, ChatRequest chatRequest, ChatTimelineLayout chatTimelineLayout, ViewShownLogger viewShownLogger, Router router, ChatItemListener chatItemListener, ChatNotifyAction chatNotifyAction, ChatOpenFailLayout chatOpenFailLayout, ChatBrickController chatBrickController, ChatSearchToolbar chatSearchToolbar, PinnedMessageBrick pinnedMessageBrick, ChatTranslatorBrick chatTranslatorBrick, AudioPlayerBrick audioPlaybackController, ChatMetadataBrick chatMetadataBrick, DeleteMessageBrick deleteMessageBrick, CallIndicationBrick2 callIndicationBrick2, ChatCallBrick chatCallBrick, Lazy lazy, Lazy lazy2, JoinBrick joinBrick, ChatInputController chatInputController, DndWarningBrick dndWarningBrick, MentionsSuggestBrick mentionsSuggestBrick, TimelineActions timelineActions, InputRequiredActions inputHelper, OrganizationFlagUseCase organizationFlagUseCase, OrganizationsBrick organizationsBrick, ChatLookupUseCase chatLookupUseCase, VeltevanController.VeltevanBrickProvider veltevanBrickProvider, SuggestBrick suggestBrick, ToolbarBrick.ToolbarConfig toolbarConfig, ScopeProvider scopeProvider, VeltevanController.VeltevanUiComponent veltevanUiComponent, RemoteFlagExperiment remoteFlagExperiment) {
        return new ChatTimelinePresenter(activity, chatRequest, chatTimelineLayout, viewShownLogger, router, chatItemListener, chatNotifyAction, chatOpenFailLayout, chatBrickController, chatSearchToolbar, pinnedMessageBrick, chatTranslatorBrick, audioPlaybackController, chatMetadataBrick, deleteMessageBrick, callIndicationBrick2, chatCallBrick, lazy, lazy2, joinBrick, chatInputController, dndWarningBrick, mentionsSuggestBrick, timelineActions, inputHelper, organizationFlagUseCase, organizationsBrick, chatLookupUseCase, veltevanBrickProvider, suggestBrick, toolbarConfig, scopeProvider, veltevanUiComponent, remoteFlagExperiment);
    }

    @Override
    public ChatTimelinePresenter get() {
        // Java evaluates these arguments left to right. The 32 direct providers are therefore
        // called in parameter order, each producing its value at once, and a failure in one stops
        // construction before the later providers run. The 18th and 19th values are not created
        // here. They are created only when the presenter first calls get() on their Lazy wrappers.
        return newInstance((Activity) this.activityProvider.get(), (ChatRequest) this.requestProvider.get(), (ChatTimelineLayout) this.componentProvider.get(), (ViewShownLogger) this.reporterProvider.get(), (Router) this.gqProvider.get(), (ChatItemListener) this.chatComponentProvider.get(), (ChatNotifyAction) this.timelineProvider.get(), (ChatOpenFailLayout) this.tProvider.get(), (ChatBrickController) this.r0Provider.get(), (ChatSearchToolbar) this.hProvider.get(), (PinnedMessageBrick) this.chatRProvider.get(), (ChatTranslatorBrick) this.chatKProvider.get(), (AudioPlayerBrick) this.fProvider.get(), (ChatMetadataBrick) this.kProvider.get(), (DeleteMessageBrick) this.dProvider.get(), (CallIndicationBrick2) this.k0Provider.get(), (ChatCallBrick) this.x0Provider.get(), DoubleCheck.lazy(this.lazyRaw), DoubleCheck.lazy(this.lazyRaw1), (JoinBrick) this.joinProvider.get(), (ChatInputController) this.wProvider.get(), (DndWarningBrick) this.aProvider.get(), (MentionsSuggestBrick) this.hProvider1.get(), (TimelineActions) this.j1Provider.get(), (InputRequiredActions) this.eProvider.get(), (OrganizationFlagUseCase) this.lProvider.get(), (OrganizationsBrick) this.isProvider.get(), (ChatLookupUseCase) this.qProvider.get(), (VeltevanController.VeltevanBrickProvider) this.wqProvider.get(), (SuggestBrick) this.jProvider.get(), (ToolbarBrick.ToolbarConfig) this.toolbarProvider.get(), (ScopeProvider) this.phProvider.get(), (VeltevanController.VeltevanUiComponent) this.wqfProvider.get(), (RemoteFlagExperiment) this.roProvider.get());
    }
}

/*
 * Dagger factory that builds a ChatCallMenuDialog from the Activity, the ChatRequest, a
 * ChatFlowUseCase, an OngoingMeetingChatController and a Router. create keeps the five providers
 * unresolved. get resolves each one on every call and passes them through newInstance, so each
 * call builds a separate dialog and the factory keeps none.
 */
package chatscreen;

import android.app.Activity;

import app.chat.requests.ChatFlowUseCase;
import app.meetings.chat.OngoingMeetingChatController;

import app.navigation3.Router;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatPresenterFactory implements Factory<ChatCallMenuDialog> {
    private final Provider<Activity> activityProvider;
    private final Provider<ChatRequest> chatRequestProvider;
    private final Provider<ChatFlowUseCase> chatFlowUseCaseProvider;
    private final Provider<OngoingMeetingChatController> meetingControllerProvider;
    private final Provider<Router> routerProvider;

    private ChatPresenterFactory(
            Provider<Activity> activity,
            Provider<ChatRequest> chatRequest,
            Provider<ChatFlowUseCase> chatFlowUseCase,
            Provider<OngoingMeetingChatController> meetingController,
            Provider<Router> router) {
        this.activityProvider = activity;
        this.chatRequestProvider = chatRequest;
        this.chatFlowUseCaseProvider = chatFlowUseCase;
        this.meetingControllerProvider = meetingController;
        this.routerProvider = router;
    }

    public static ChatPresenterFactory create(
            Provider<Activity> activity,
            Provider<ChatRequest> chatRequest,
            Provider<ChatFlowUseCase> chatFlowUseCase,
            Provider<OngoingMeetingChatController> meetingController,
            Provider<Router> router) {
        return new ChatPresenterFactory(activity, chatRequest, chatFlowUseCase, meetingController, router);
    }

    /**
     * Direct construction for callers that already hold all five dependencies; the parameter order
     * matches the dialog constructor and the order get uses.
     */
    public static ChatCallMenuDialog newInstance(Activity activity, ChatRequest chatRequest, ChatFlowUseCase chatFlowUseCase, OngoingMeetingChatController meetingController, Router router) {
        return new ChatCallMenuDialog(activity, chatRequest, chatFlowUseCase, meetingController, router);
    }

    @Override
    public ChatCallMenuDialog get() {
        // Providers are resolved in field order; if any provider throws, the later ones are not
        // resolved and no dialog is built.
        return newInstance(
                this.activityProvider.get(),
                this.chatRequestProvider.get(),
                this.chatFlowUseCaseProvider.get(),
                this.meetingControllerProvider.get(),
                this.routerProvider.get());
    }
}

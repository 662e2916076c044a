/*
 * Dagger factory that builds a ChatReportBrick from seven dependencies: the activity, the chat
 * request, ChatRequestActions, MiniAppMetadataRepository, IntentHandler, IntentProvider and
 * ModeratedChatFlowUseCase. Each get() resolves every provider in constructor order and returns a
 * new brick. Most field names do not describe the types they hold.
 */
package chatinfo;

import android.app.Activity;

import app.chat.admins.MiniAppMetadataRepository;
import app.chat.admins.ModeratedChatFlowUseCase;
import app.chat.requests2.ChatRequestActions;
import app.navigation3.IntentProvider;

import actions.IntentHandler;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSettingsBrickFactory implements Factory<ChatReportBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Holds the ChatRequestActions, which is the third argument.
     */
    private final Provider<ChatRequestActions> actionProvider;
    private final Provider<ChatRequest> requestProvider;
    /**
     * Holds the IntentProvider, which is the sixth argument.
     */
    private final Provider<IntentProvider> rightsProvider;
    /**
     * Holds the ModeratedChatFlowUseCase, which is the seventh and last argument.
     */
    private final Provider<ModeratedChatFlowUseCase> settingsProvider;
    /**
     * Holds the MiniAppMetadataRepository, which is the fourth argument.
     */
    private final Provider<MiniAppMetadataRepository> storeProvider;
    /**
     * Holds the IntentHandler, which is the fifth argument.
     */
    private final Provider<IntentHandler> themeProvider;

    private ChatSettingsBrickFactory(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<ChatRequestActions> provider3, Provider<MiniAppMetadataRepository> provider4,
            Provider<IntentHandler> provider5, Provider<IntentProvider> provider6, Provider<ModeratedChatFlowUseCase> provider7) {
        this.activityProvider = provider;
        this.requestProvider = provider2;
        this.actionProvider = provider3;
        this.storeProvider = provider4;
        this.themeProvider = provider5;
        this.rightsProvider = provider6;
        this.settingsProvider = provider7;
    }

    public static ChatSettingsBrickFactory create(Provider<Activity> provider, Provider<ChatRequest> provider2, Provider<ChatRequestActions> provider3, Provider<MiniAppMetadataRepository> provider4,
            Provider<IntentHandler> provider5, Provider<IntentProvider> provider6, Provider<ModeratedChatFlowUseCase> provider7) {
        return new ChatSettingsBrickFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ChatReportBrick newInstance(Activity activity, ChatRequest chatRequest, ChatRequestActions chatRequestActions, MiniAppMetadataRepository miniAppMetadataRepository,
            IntentHandler intentHandler, IntentProvider intentProvider, ModeratedChatFlowUseCase moderatedChatFlowUseCase) {
        return new ChatReportBrick(activity, chatRequest, chatRequestActions, miniAppMetadataRepository, intentHandler, intentProvider, moderatedChatFlowUseCase);
    }

    @Override // javax.inject.Provider
    public ChatReportBrick get() {
        // The providers are read in the constructor order of ChatReportBrick, not in the order the
        // fields are declared.
        return newInstance(this.activityProvider.get(), this.requestProvider.get(), this.actionProvider.get(), this.storeProvider.get(), this.themeProvider.get(), this.rightsProvider.get(),
                this.settingsProvider.get());
    }
}

/*
 * Dagger factory that assembles a DraftRepository from SharedPreferences, the ChatRequest, a
 * GetChatInfoUseCase, a FragmentScope and a DraftSerializer. create stores the five providers
 * without resolving them. get resolves all five and hands them to newInstance in one fixed order,
 * which has to match the DraftRepository constructor's parameter order. The factory caches
 * nothing, so each get builds a separate repository.
 */
package app.chat.input;

import android.content.SharedPreferences;

import app.navigation3.FragmentScope;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.GetChatInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftStoreFactory implements Factory<DraftRepository> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ChatRequest> chatRequestProvider;
    private final Provider<GetChatInfoUseCase> chatInfoUseCaseProvider;
    private final Provider<FragmentScope> scopeProvider;
    /**
     * Provider of the DraftSerializer, passed as the repository's last constructor argument.
     */
    private final Provider<DraftSerializer> moshiAdaptersProvider;

    private DraftStoreFactory(
            Provider<SharedPreferences> sharedPreferences,
            Provider<ChatRequest> chatRequest,
            Provider<GetChatInfoUseCase> chatInfoUseCase,
            Provider<FragmentScope> scope,
            Provider<DraftSerializer> moshiAdapters) {
        this.sharedPreferencesProvider = sharedPreferences;
        this.chatRequestProvider = chatRequest;
        this.chatInfoUseCaseProvider = chatInfoUseCase;
        this.scopeProvider = scope;
        this.moshiAdaptersProvider = moshiAdapters;
    }

    public static DraftStoreFactory create(
            Provider<SharedPreferences> sharedPreferences,
            Provider<ChatRequest> chatRequest,
            Provider<GetChatInfoUseCase> chatInfoUseCase,
            Provider<FragmentScope> scope,
            Provider<DraftSerializer> moshiAdapters) {
        return new DraftStoreFactory(sharedPreferences, chatRequest, chatInfoUseCase, scope, moshiAdapters);
    }

    /**
     * Direct construction path for callers that already hold resolved dependencies; its argument
     * order mirrors the one get uses.
     */
    public static DraftRepository newInstance(SharedPreferences sharedPreferences, ChatRequest chatRequest, GetChatInfoUseCase chatInfoUseCase, FragmentScope scope, DraftSerializer moshiAdapters) {
        return new DraftRepository(sharedPreferences, chatRequest, chatInfoUseCase, scope, moshiAdapters);
    }

    @Override
    public DraftRepository get() {
        return newInstance(this.sharedPreferencesProvider.get(), this.chatRequestProvider.get(), this.chatInfoUseCaseProvider.get(), this.scopeProvider.get(), this.moshiAdaptersProvider.get());
    }
}

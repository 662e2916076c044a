/*
 * Supplies a ParticipantsListController on each get() by pulling nine dependencies from nine
 * providers and passing them to ParticipantsModule.INSTANCE.provideGroupParticipantsAdapter. A
 * null result from the module is rejected with NullPointerException by checkNotNullFromProvides.
 * The field names don't describe what each provider yields; the casts in get() do, so the order
 * providers are passed to create() must match those casts.
 */
package app.chat.di2;

import app.chat.requests2.ChatRequestActions;
import app.participants.BusinessItemPresenter;
import app.participants.Counter;
import app.participants.ParticipantsListController;
import app.factories.ScopeProvider;
import app.fonts2.FontProvider;

import com.yandex.alicekit.core.permissions.PermissionRequester;
import com.yandex.messaging.ui.userlist.UserListViewComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatScreenModuleFactory implements Factory {
    /**
     * Provider order fixes the types: sourceProvider yields ChatRequestActions, userProvider
     * ChatArguments, scopeProvider Counter, paramsProvider ScopeProvider, presenterProvider
     * ParticipantsLoader.Factory, imageProvider FontProvider, listProvider the
     * UserListViewComponent builder, permissionsProvider PermissionRequester, stateProvider
     * BusinessItemPresenter.
     */
    private final Provider sourceProvider;

    private final Provider userProvider;

    private final Provider scopeProvider;

    private final Provider paramsProvider;

    private final Provider presenterProvider;

    private final Provider imageProvider;

    private final Provider listProvider;

    private final Provider permissionsProvider;

    private final Provider stateProvider;

    /**
     * Providers are stored in argument order; passing two of them swapped to create() makes the
     * casts in get() fail with ClassCastException unless their types happen to coincide.
     */
    private ChatScreenModuleFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.sourceProvider = provider;
        this.userProvider = provider2;
        this.scopeProvider = provider3;
        this.paramsProvider = provider4;
        this.presenterProvider = provider5;
        this.imageProvider = provider6;
        this.listProvider = provider7;
        this.permissionsProvider = provider8;
        this.stateProvider = provider9;
    }

    public static ChatScreenModuleFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new ChatScreenModuleFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Parameter names don't follow their types (presenterProvider, for example, is a
     * PermissionRequester); the module receives the values in exactly the order listed here.
     */
    public static ParticipantsListController provideChatScreen(ChatRequestActions modelProvider, ChatArguments input, Counter state, ScopeProvider connectionProvider, ParticipantsLoader.Factory eventHandler, FontProvider participantsLoaderFactoryProvider, UserListViewComponent.UserListViewComponentBuilder componentBuilderProvider, PermissionRequester presenterProvider, BusinessItemPresenter presenterProvider2) {
        return Preconditions.checkNotNullFromProvides(ParticipantsModule.INSTANCE.provideGroupParticipantsAdapter(modelProvider, input, state, connectionProvider, eventHandler, participantsLoaderFactoryProvider, componentBuilderProvider, presenterProvider, presenterProvider2));
    }

    @Override
    public ParticipantsListController get() {
        // Each provider is queried once per call; whether the instances are shared between calls
        // depends on those providers.
        return provideChatScreen((ChatRequestActions) this.sourceProvider.get(), (ChatArguments) this.userProvider.get(), (Counter) this.scopeProvider.get(), (ScopeProvider) this.paramsProvider.get(), (ParticipantsLoader.Factory) this.presenterProvider.get(), (FontProvider) this.imageProvider.get(), (UserListViewComponent.UserListViewComponentBuilder) this.listProvider.get(), (PermissionRequester) this.permissionsProvider.get(), (BusinessItemPresenter) this.stateProvider.get());
    }
}

package chatinfo;

import com.yandex.messaging.ChatRequest;

import app.chat.flows.ChatScopeLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory that wires OwnerOrganizationBrick to its view (OwnerOrganizationUi), the chat
 * request and a ChatScopeLoader. Each get() resolves all three providers and builds a new brick.
 */
public final class ChatInfoBrickFactory2 implements Factory<OwnerOrganizationBrick> {
    /**
     * Despite the name, this field holds the ChatScopeLoader, which is the third argument.
     */
    private final Provider<ChatScopeLoader> infoProvider;
    private final Provider<ChatRequest> requestProvider;
    /**
     * Supplies the OwnerOrganizationUi view, which is the first argument; ChatBaseBrickFactory
     * produces this type.
     */
    private final Provider<OwnerOrganizationUi> viewProvider;

    private ChatInfoBrickFactory2(Provider<OwnerOrganizationUi> provider, Provider<ChatRequest> provider2, Provider<ChatScopeLoader> provider3) {
        this.viewProvider = provider;
        this.requestProvider = provider2;
        this.infoProvider = provider3;
    }

    public static ChatInfoBrickFactory2 create(Provider<OwnerOrganizationUi> provider, Provider<ChatRequest> provider2, Provider<ChatScopeLoader> provider3) {
        return new ChatInfoBrickFactory2(provider, provider2, provider3);
    }

    public static OwnerOrganizationBrick newInstance(OwnerOrganizationUi ownerOrganizationUi, ChatRequest chatRequest, ChatScopeLoader chatScopeLoader) {
        return new OwnerOrganizationBrick(ownerOrganizationUi, chatRequest, chatScopeLoader);
    }

    @Override // javax.inject.Provider
    public OwnerOrganizationBrick get() {
        // The order is view, request, loader, as the OwnerOrganizationBrick constructor expects.
        return newInstance(this.viewProvider.get(), this.requestProvider.get(), this.infoProvider.get());
    }
}

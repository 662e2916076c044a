/*
 * Dagger factory for ChatOrganizationsListBrick, holding seven providers: the list UI, chat
 * request, request handler, toolbar brick, adapter, activity and avatar renderer. create stores
 * them once; each get call pulls one value from every provider and passes them to newInstance,
 * which calls the brick's constructor. newInstance can also be called directly when the caller
 * already holds all seven objects.
 */
package chat.factory;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.authorized.chat.ChatRequestHandler;
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatComponentFactory implements Factory<ChatOrganizationsListBrick> {
    private final Provider<Activity> activityProvider;
    private final Provider<ChatOrganizationsAdapter> adapterProvider;
    private final Provider<AvatarBitmapRenderer> avatarBitmapRendererProvider;
    private final Provider<ChatRequest> requestProvider;
    private final Provider<ChatRequestHandler> chatRequestHandlerProvider;
    private final Provider<ChatOrganizationsListUi> uiProvider;
    private final Provider<ChatOrganizationsToolbarBrick> toolbarBrickProvider;

    /**
     * Fields are declared in a different order from the parameters, and each assignment pairs them
     * by type; all seven provider types differ, so a mixed-up assignment would not compile.
     */
    private ChatComponentFactory(Provider<ChatOrganizationsListUi> provider, Provider<ChatRequest> provider2, Provider<ChatRequestHandler> provider3, Provider<ChatOrganizationsToolbarBrick> provider4, Provider<ChatOrganizationsAdapter> provider5, Provider<Activity> provider6, Provider<AvatarBitmapRenderer> provider7) {
        this.uiProvider = provider;
        this.requestProvider = provider2;
        this.chatRequestHandlerProvider = provider3;
        this.toolbarBrickProvider = provider4;
        this.adapterProvider = provider5;
        this.activityProvider = provider6;
        this.avatarBitmapRendererProvider = provider7;
    }

    public static ChatComponentFactory create(Provider<ChatOrganizationsListUi> provider, Provider<ChatRequest> provider2, Provider<ChatRequestHandler> provider3, Provider<ChatOrganizationsToolbarBrick> provider4, Provider<ChatOrganizationsAdapter> provider5, Provider<Activity> provider6, Provider<AvatarBitmapRenderer> provider7) {
        return new ChatComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The argument order here is the brick's constructor order, and get supplies provider values
     * in the same sequence.
     */
    public static ChatOrganizationsListBrick newInstance(ChatOrganizationsListUi chatOrganizationsListUi, ChatRequest chatRequest, ChatRequestHandler chatRequestHandler, ChatOrganizationsToolbarBrick chatOrganizationsToolbarBrick, ChatOrganizationsAdapter chatOrganizationsAdapter, Activity activity, AvatarBitmapRenderer avatarBitmapRenderer) {
        return new ChatOrganizationsListBrick(chatOrganizationsListUi, chatRequest, chatRequestHandler, chatOrganizationsToolbarBrick, chatOrganizationsAdapter, activity, avatarBitmapRenderer);
    }

    /**
     * Providers are read in constructor order, UI first and avatar renderer last, so any side
     * effects of their get calls happen in that order; this factory caches nothing, so two calls
     * give two bricks unless a provider itself returns a shared instance.
     */
    public ChatOrganizationsListBrick get() {
        return newInstance(this.uiProvider.get(), this.requestProvider.get(), this.chatRequestHandlerProvider.get(), this.toolbarBrickProvider.get(), this.adapterProvider.get(), this.activityProvider.get(), this.avatarBitmapRendererProvider.get());
    }
}

/*
 * Dagger factory for EditChatBrick2, the type that ChatComponent.getChatScreen() returns. get()
 * resolves the edit-chat UI, router, inner EditChatBrick and screen arguments, then passes them to
 * newInstance(), which constructs a new EditChatBrick2 each time.
 */
package messaging.chat.edit;

import app.navigation3.Router;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatScreenFactory implements Factory<EditChatBrick2> {
    private final Provider<EditChatUi> uiProvider;
    private final Provider<Router> routerProvider;
    private final Provider<EditChatBrick> brickProvider;
    private final Provider<EditChatArguments> argumentsProvider;

    private ChatScreenFactory(Provider<EditChatUi> uiProvider,
                              Provider<Router> routerProvider,
                              Provider<EditChatBrick> brickProvider,
                              Provider<EditChatArguments> argumentsProvider) {
        this.uiProvider = uiProvider;
        this.routerProvider = routerProvider;
        this.brickProvider = brickProvider;
        this.argumentsProvider = argumentsProvider;
    }

    public static ChatScreenFactory create(Provider<EditChatUi> uiProvider, Provider<Router> routerProvider,
                                           Provider<EditChatBrick> brickProvider,
                                           Provider<EditChatArguments> argumentsProvider) {
        return new ChatScreenFactory(uiProvider, routerProvider, brickProvider, argumentsProvider);
    }

    public static EditChatBrick2 newInstance(EditChatUi ui, Router router, EditChatBrick brick,
                                             EditChatArguments arguments) {
        // All four parameter types differ, so the compiler checks the argument order against the
        // constructor.
        return new EditChatBrick2(ui, router, brick, arguments);
    }

    @Override
    public EditChatBrick2 get() {
        // Providers resolve left to right. This class keeps no result, so each call yields a
        // separate screen object; whether the four parts are shared depends on how their providers
        // are scoped.
        return newInstance(uiProvider.get(), routerProvider.get(),
                brickProvider.get(), argumentsProvider.get());
    }

}

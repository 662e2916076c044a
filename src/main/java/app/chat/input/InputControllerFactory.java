/*
 * Dagger factory that wraps the ChatInputView from its provider in a new InputUiController. Each
 * get resolves the view again and returns a separate controller. newInstance builds one from a
 * view the caller already has.
 */
package app.chat.input;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InputControllerFactory implements Factory<InputUiController> {
    private final Provider<ChatInputView> chatInputViewProvider;

    private InputControllerFactory(Provider<ChatInputView> chatInputView) {
        this.chatInputViewProvider = chatInputView;
    }

    public static InputControllerFactory create(Provider<ChatInputView> chatInputView) {
        return new InputControllerFactory(chatInputView);
    }

    public static InputUiController newInstance(ChatInputView chatInputView) {
        return new InputUiController(chatInputView);
    }

    @Override
    public InputUiController get() {
        return newInstance(this.chatInputViewProvider.get());
    }
}

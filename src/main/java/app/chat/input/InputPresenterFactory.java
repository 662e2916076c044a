/*
 * Dagger factory that produces an InputPhasePresenter from three collaborators: the ChatInputView,
 * an InputTextController and a Mesix instance. create stores the providers, and they are resolved
 * only inside get. Each call yields a new presenter.
 */
package app.chat.input;

import com.yandex.messaging.internal.view.input.mesix.Mesix;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mentions.InputTextController;

public final class InputPresenterFactory implements Factory<InputPhasePresenter> {

    private final Provider<ChatInputView> chatInputViewProvider;
    private final Provider<InputTextController> inputTextControllerProvider;
    /**
     * Provider of the Mesix dependency, passed third to the presenter.
     */
    private final Provider<Mesix> messageProvider;

    private InputPresenterFactory(Provider<ChatInputView> chatInputView, Provider<InputTextController> inputTextController, Provider<Mesix> message) {
        this.chatInputViewProvider = chatInputView;
        this.inputTextControllerProvider = inputTextController;
        this.messageProvider = message;
    }

    public static InputPresenterFactory create(
            Provider<ChatInputView> chatInputView, Provider<InputTextController> inputTextController, Provider<Mesix> message) {
        return new InputPresenterFactory(chatInputView, inputTextController, message);
    }

    public static InputPhasePresenter newInstance(
            ChatInputView chatInputView, InputTextController inputTextController, Mesix message) {
        return new InputPhasePresenter(chatInputView, inputTextController, message);
    }

    @Override
    public InputPhasePresenter get() {
        // Resolves all three providers on each call, in the order the presenter constructor
        // expects: view, then text controller, then Mesix.
        return newInstance(this.chatInputViewProvider.get(), this.inputTextControllerProvider.get(), this.messageProvider.get());
    }
}

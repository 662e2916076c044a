package app.chat.input;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import mentions.InputTextController;

/**
 * Builds AttachPanelPresenter; the input phase presenter is handed over lazily rather than
 * resolved up front.
 */
public final class MessageComposerFactory implements Factory<AttachPanelPresenter> {

    private final Provider<InputPhasePresenter> composeMsgPresenterProvider;
    private final Provider<ChatInputPresenter> chatInputPresenterProvider;
    private final Provider<AttachContainer> attachContainerProvider;
    private final Provider<InputTextController> inputTextControllerProvider;

    private MessageComposerFactory(
            Provider<InputPhasePresenter> composeMsgPresenter,
            Provider<ChatInputPresenter> chatInputPresenter,
            Provider<AttachContainer> attachContainer,
            Provider<InputTextController> inputTextController) {
        this.composeMsgPresenterProvider = composeMsgPresenter;
        this.chatInputPresenterProvider = chatInputPresenter;
        this.attachContainerProvider = attachContainer;
        this.inputTextControllerProvider = inputTextController;
    }

    public static MessageComposerFactory create(
            Provider<InputPhasePresenter> composeMsgPresenter,
            Provider<ChatInputPresenter> chatInputPresenter,
            Provider<AttachContainer> attachContainer,
            Provider<InputTextController> inputTextController) {
        return new MessageComposerFactory(
                composeMsgPresenter, chatInputPresenter, attachContainer, inputTextController);
    }

    /**
     * Takes the compose presenter as a Lazy so it is only created when the attach panel first
     * needs it.
     */
    public static AttachPanelPresenter newInstance(
            Lazy<InputPhasePresenter> composeMsgPresenter,
            ChatInputPresenter chatInputPresenter,
            AttachContainer helper,
            InputTextController inputTextController) {
        return new AttachPanelPresenter(
                composeMsgPresenter, chatInputPresenter, helper, inputTextController);
    }

    @Override
    public AttachPanelPresenter get() {
        // DoubleCheck.lazy resolves the provider at most once per returned Lazy, so repeated
        // access shares one presenter; the other three are resolved eagerly here.
        return newInstance(
                DoubleCheck.lazy(this.composeMsgPresenterProvider),
                this.chatInputPresenterProvider.get(),
                this.attachContainerProvider.get(),
                this.inputTextControllerProvider.get());
    }
}

package app.chat.input;

import com.yandex.images.ImageManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import mentions.InputTextController;

/**
 * Builds AttachPanelPresenter; the image manager is handed over lazily rather than resolved up
 * front.
 */
public final class MessageComposerFactory implements Factory<AttachPanelPresenter> {

    private final Provider<ImageManager> imageManagerProvider;
    private final Provider<ChatInputPresenter> chatInputPresenterProvider;
    private final Provider<AttachContainer> attachContainerProvider;
    private final Provider<InputTextController> inputTextControllerProvider;

    private MessageComposerFactory(
            Provider<ImageManager> imageManager,
            Provider<ChatInputPresenter> chatInputPresenter,
            Provider<AttachContainer> attachContainer,
            Provider<InputTextController> inputTextController) {
        this.imageManagerProvider = imageManager;
        this.chatInputPresenterProvider = chatInputPresenter;
        this.attachContainerProvider = attachContainer;
        this.inputTextControllerProvider = inputTextController;
    }

    public static MessageComposerFactory create(
            Provider<ImageManager> imageManager,
            Provider<ChatInputPresenter> chatInputPresenter,
            Provider<AttachContainer> attachContainer,
            Provider<InputTextController> inputTextController) {
        return new MessageComposerFactory(
                imageManager, chatInputPresenter, attachContainer, inputTextController);
    }

    /**
     * Takes the image manager as a Lazy so it is only created when the attach panel first needs
     * it.
     */
    public static AttachPanelPresenter newInstance(
            Lazy<ImageManager> imageManager,
            ChatInputPresenter chatInputPresenter,
            AttachContainer helper,
            InputTextController inputTextController) {
        return new AttachPanelPresenter(
                imageManager, chatInputPresenter, helper, inputTextController);
    }

    @Override
    public AttachPanelPresenter get() {
        // DoubleCheck.lazy resolves the provider at most once per returned Lazy, so repeated
        // access shares one image manager; the other three are resolved eagerly here.
        return newInstance(
                DoubleCheck.lazy(this.imageManagerProvider),
                this.chatInputPresenterProvider.get(),
                this.attachContainerProvider.get(),
                this.inputTextControllerProvider.get());
    }
}

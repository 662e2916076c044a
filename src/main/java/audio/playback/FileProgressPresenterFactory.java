/*
 * Dagger factory that builds a new PlayerHolder on each get from four providers: QuoteUseCase,
 * FileProgressObservable, AudioPlayer and AudioFocusManager. The AudioPlayer and AudioFocusManager
 * types are the ones PlayerProvider and ContextBoundFactory in this package produce. The
 * PlayerHolder it builds is the type ActivityPresenterFactory consumes. The constructor is
 * private, so create is the only way to obtain the factory.
 */
package audio.playback;

import app.chat2.QuoteUseCase;

import com.yandex.messaging.internal.net.file.FileProgressObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FileProgressPresenterFactory implements Factory {
    private final Provider quoteUseCaseProvider;
    private final Provider fileProgressObservableProvider;
    private final Provider audioPlayerProvider;
    private final Provider audioFocusManagerProvider;

    private FileProgressPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.quoteUseCaseProvider = provider;
        this.fileProgressObservableProvider = provider2;
        this.audioPlayerProvider = provider3;
        this.audioFocusManagerProvider = provider4;
    }

    public static FileProgressPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new FileProgressPresenterFactory(provider, provider2, provider3, provider4);
    }

    public static PlayerHolder newInstance(QuoteUseCase quoteUseCase, FileProgressObservable fileProgressObservable, AudioPlayer audioPlayer, AudioFocusManager audioFocusManager) {
        return new PlayerHolder(quoteUseCase, fileProgressObservable, audioPlayer, audioFocusManager);
    }

    @Override // javax.inject.Provider
    public PlayerHolder get() {
        // Raw provider values are cast in constructor order; a binding of the wrong type fails
        // here with ClassCastException.
        return newInstance((QuoteUseCase) this.quoteUseCaseProvider.get(), (FileProgressObservable) this.fileProgressObservableProvider.get(), (AudioPlayer) this.audioPlayerProvider.get(), (AudioFocusManager) this.audioFocusManagerProvider.get());
    }
}

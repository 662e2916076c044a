/*
 * Builds a ChatCallBrick for Dagger from a LegacyCallIndicationHolder, a CallListener,
 * ChatOpenArguments, a ChatCallStatusUseCase and the CallActionsHelper that ChatActionFactory
 * produces. The five providers are fixed at create. Each get() reads every provider, casts its
 * value and passes it to newInstance, which calls the constructor, so no brick is reused between
 * calls.
 */
package calls.ui;

import app.chat.ui.LegacyCallIndicationHolder;
import app.statuses.ChatCallStatusUseCase;

import com.yandex.messaging.internal.view.timeline.CallListener;
import com.yandex.messaging.ui.timeline.ChatOpenArguments;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineViewFactory implements Factory {
    private final Provider actionProvider;
    private final Provider adapterProvider;
    private final Provider avatarProvider;
    private final Provider feedProvider;
    private final Provider timelineViewProvider;

    /**
     * feedProvider supplies the LegacyCallIndicationHolder, adapterProvider the ChatOpenArguments
     * and avatarProvider the ChatCallStatusUseCase; the argument order of create must follow the
     * parameters of newInstance.
     */
    private TimelineViewFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.feedProvider = provider;
        this.timelineViewProvider = provider2;
        this.adapterProvider = provider3;
        this.avatarProvider = provider4;
        this.actionProvider = provider5;
    }

    public static TimelineViewFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new TimelineViewFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static ChatCallBrick newInstance(LegacyCallIndicationHolder legacyCallIndicationHolder, CallListener callListener, ChatOpenArguments chatOpenArguments, ChatCallStatusUseCase chatCallStatusUseCase, CallActionsHelper callActionsHelper) {
        return new ChatCallBrick(legacyCallIndicationHolder, callListener, chatOpenArguments, chatCallStatusUseCase, callActionsHelper);
    }

    @Override
    public ChatCallBrick get() {
        // Casts are checked only at run time, so a mismatched binding throws ClassCastException
        // here.
        return newInstance((LegacyCallIndicationHolder) this.feedProvider.get(), (CallListener) this.timelineViewProvider.get(), (ChatOpenArguments) this.adapterProvider.get(), (ChatCallStatusUseCase) this.avatarProvider.get(), (CallActionsHelper) this.actionProvider.get());
    }
}

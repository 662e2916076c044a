/*
 * Builds a CallIndicationBrick for Dagger from the outputs of other factories here:
 * CallIndicationUi from ActivityHolderFactory, ElapsedTicker from DisplayNameFactory and
 * CallStatusHolder from CallPresenterFactory. It adds the Activity, ChatActions and a
 * CallListener. Each get() reads all six providers, so whether those parts are shared depends on
 * how they are bound, while the brick itself is new every time.
 */
package calls.ui;

import android.app.Activity;

import com.yandex.messaging.internal.actions.ChatActions;
import com.yandex.messaging.internal.view.timeline.CallListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComposerPresenterFactory implements Factory {
    private final Provider actionsProvider;
    private final Provider activityProvider;
    private final Provider holderProvider;
    private final Provider presenterProvider;
    private final Provider routerProvider;
    private final Provider timelineViewProvider;

    /**
     * Position carries meaning: routerProvider, the third, supplies the ElapsedTicker, and
     * presenterProvider, the sixth, supplies the CallStatusHolder. create must receive them in the
     * parameter order of newInstance.
     */
    private ComposerPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.holderProvider = provider;
        this.activityProvider = provider2;
        this.routerProvider = provider3;
        this.actionsProvider = provider4;
        this.timelineViewProvider = provider5;
        this.presenterProvider = provider6;
    }

    public static ComposerPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new ComposerPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static CallIndicationBrick newInstance(CallIndicationUi callIndicationUi, Activity activity, ElapsedTicker elapsedTicker, ChatActions chatActions, CallListener callListener, CallStatusHolder callStatusHolder) {
        return new CallIndicationBrick(callIndicationUi, activity, elapsedTicker, chatActions, callListener, callStatusHolder);
    }

    @Override
    public CallIndicationBrick get() {
        // A provider bound to the wrong type shows up here as a ClassCastException.
        return newInstance((CallIndicationUi) this.holderProvider.get(), (Activity) this.activityProvider.get(), (ElapsedTicker) this.routerProvider.get(), (ChatActions) this.actionsProvider.get(), (CallListener) this.timelineViewProvider.get(), (CallStatusHolder) this.presenterProvider.get());
    }
}

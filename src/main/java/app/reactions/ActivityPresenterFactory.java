/*
 * Dagger factory that creates a ReactionsChooserBrick for an Activity, supplying a reactions
 * provider, an adapter, a chooser source, timeline message actions and a reaction merger. Nothing
 * is deferred: get() resolves all six providers at once and passes them to newInstance, which
 * yields a new brick on every call.
 */
package app.reactions;

import android.app.Activity;

import com.yandex.messaging.internal.view.timeline.TimelineMessageActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import reactions.ReactionMerger;
import reactions.ReactionsProvider;

public final class ActivityPresenterFactory implements Factory {
    private final Provider activityProvider;
    private final Provider adapterProvider;
    /**
     * chatProvider yields the ReactionsProvider, holderProvider the ReactionsChooserSource,
     * viewProvider the TimelineMessageActions and refProvider the ReactionMerger. Only
     * activityProvider and adapterProvider carry the types their names suggest.
     */
    private final Provider chatProvider;
    private final Provider holderProvider;
    private final Provider refProvider;
    private final Provider viewProvider;

    private ActivityPresenterFactory(Provider activityProvider, Provider chatProvider, Provider adapterProvider, Provider holderProvider, Provider viewProvider, Provider refProvider) {
        this.activityProvider = activityProvider;
        this.chatProvider = chatProvider;
        this.adapterProvider = adapterProvider;
        this.holderProvider = holderProvider;
        this.viewProvider = viewProvider;
        this.refProvider = refProvider;
    }

    public static ActivityPresenterFactory create(Provider activityProvider, Provider chatProvider, Provider adapterProvider, Provider holderProvider, Provider viewProvider, Provider refProvider) {
        return new ActivityPresenterFactory(activityProvider, chatProvider, adapterProvider, holderProvider, viewProvider, refProvider);
    }

    public static ReactionsChooserBrick newInstance(Activity activity, ReactionsProvider reactionsProvider, ReactionsAdapter reactionsAdapter, ReactionsChooserSource reactionsChooserSource, TimelineMessageActions timelineMessageActions, ReactionMerger reactionMerger) {
        return new ReactionsChooserBrick(activity, reactionsProvider, reactionsAdapter, reactionsChooserSource, timelineMessageActions, reactionMerger);
    }

    @Override
    public ReactionsChooserBrick get() {
        // Each cast must match what its provider supplies. Because the fields are raw Provider, a
        // wiring mismatch shows up here as a ClassCastException rather than at compile time.
        return newInstance((Activity) this.activityProvider.get(), (ReactionsProvider) this.chatProvider.get(), (ReactionsAdapter) this.adapterProvider.get(), (ReactionsChooserSource) this.holderProvider.get(), (TimelineMessageActions) this.viewProvider.get(), (ReactionMerger) this.refProvider.get());
    }
}

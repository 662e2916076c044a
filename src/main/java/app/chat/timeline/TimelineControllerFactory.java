/*
 * Dagger factory that produces a TimelineController from a view-holder factory and the AI bot
 * actions experiment. Each get() resolves both providers and builds a new controller through
 * newInstance().
 */
package app.chat.timeline;

import app.config.parsing.AiBotActionsAltExperiment;

import com.yandex.messaging.internal.view.timeline.TimelineViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineControllerFactory implements Factory<TimelineController> {
    /**
     * Supplies the TimelineViewHolderFactory, which is passed first.
     */
    private final Provider<TimelineViewHolderFactory> dataProvider;
    /**
     * Supplies the experiment, which is passed second to the controller.
     */
    private final Provider<AiBotActionsAltExperiment> viewProvider;

    private TimelineControllerFactory(Provider<TimelineViewHolderFactory> provider, Provider<AiBotActionsAltExperiment> provider2) {
        this.dataProvider = provider;
        this.viewProvider = provider2;
    }

    public static TimelineControllerFactory create(Provider<TimelineViewHolderFactory> provider, Provider<AiBotActionsAltExperiment> provider2) {
        return new TimelineControllerFactory(provider, provider2);
    }

    public static TimelineController newInstance(TimelineViewHolderFactory timelineViewHolderFactory, AiBotActionsAltExperiment aiBotActionsAltExperiment) {
        return new TimelineController(timelineViewHolderFactory, aiBotActionsAltExperiment);
    }

    @Override // javax.inject.Provider
    public TimelineController get() {
        return newInstance(this.dataProvider.get(), this.viewProvider.get());
    }
}

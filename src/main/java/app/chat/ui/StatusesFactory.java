/*
 * Assembles a ChooseStatusDurationBrick from an Activity, a ChooseTimeAdapter, a StatusesListener,
 * a MuteDurationProvider, a DialogTopView and a SuperFlagExperiment. create keeps six providers,
 * get() resolves them in order, and newInstance passes the values to the constructor, yielding a
 * new brick on each call. StatusControllerFactory produces the adapter type and
 * ToolbarModelFactory the MuteDurationProvider type.
 */
package app.chat.ui;

import app.activity.DialogTopView;
import app.config.parsing.SuperFlagExperiment;

import android.app.Activity;

import com.yandex.messaging.ui.statuses.ChooseStatusDurationBrick;
import com.yandex.messaging.ui.statuses.ChooseTimeAdapter;
import com.yandex.messaging.ui.statuses.StatusesListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StatusesFactory implements Factory<ChooseStatusDurationBrick> {
    private final Provider activityProvider;
    private final Provider presenterProvider;
    private final Provider viewProvider;
    private final Provider modelProvider;
    private final Provider accountProvider;
    private final Provider resolverProvider;

    /**
     * Position decides what each field holds: presenterProvider the ChooseTimeAdapter,
     * viewProvider the StatusesListener, modelProvider the MuteDurationProvider, accountProvider
     * the DialogTopView and resolverProvider the SuperFlagExperiment.
     */
    private StatusesFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.activityProvider = provider;
        this.presenterProvider = provider2;
        this.viewProvider = provider3;
        this.modelProvider = provider4;
        this.accountProvider = provider5;
        this.resolverProvider = provider6;
    }

    public static StatusesFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new StatusesFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static ChooseStatusDurationBrick newInstance(Activity activity, ChooseTimeAdapter chooseTimeAdapter, StatusesListener statusesListener, MuteDurationProvider muteDurationProvider, DialogTopView dialogTopView, SuperFlagExperiment superFlagExperiment) {
        return new ChooseStatusDurationBrick(activity, chooseTimeAdapter, statusesListener, muteDurationProvider, dialogTopView, superFlagExperiment);
    }

    @Override // javax.inject.Provider
    public ChooseStatusDurationBrick get() {
        // All six casts are unchecked, so a provider of the wrong type fails here with
        // ClassCastException.
        return newInstance((Activity) this.activityProvider.get(), (ChooseTimeAdapter) this.presenterProvider.get(), (StatusesListener) this.viewProvider.get(), (MuteDurationProvider) this.modelProvider.get(), (DialogTopView) this.accountProvider.get(), (SuperFlagExperiment) this.resolverProvider.get());
    }
}

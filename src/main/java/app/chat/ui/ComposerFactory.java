/*
 * Wires four raw providers into the construction of a VeltevanSettingsBrick. create keeps them,
 * and get() pulls one value from each; newInstance passes those values straight to the
 * constructor, so a new brick is built on each call.
 */
package app.chat.ui;

import app.activity.DialogTopView;
import app.preferences.UserDataSyncer;

import android.app.Activity;

import com.yandex.messaging.ui.statuses.StatusesListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a VeltevanSettingsBrick from the activity, statuses listener, top view and data syncer.
 */
public final class ComposerFactory implements Factory<VeltevanSettingsBrick> {
    private final Provider activityProvider;
    private final Provider viewProvider;
    private final Provider accountProvider;
    private final Provider resolverProvider;

    /**
     * Position decides meaning: viewProvider must supply the StatusesListener, accountProvider the
     * DialogTopView and resolverProvider the UserDataSyncer.
     */
    private ComposerFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.activityProvider = provider;
        this.viewProvider = provider2;
        this.accountProvider = provider3;
        this.resolverProvider = provider4;
    }

    public static ComposerFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new ComposerFactory(provider, provider2, provider3, provider4);
    }

    /**
     * A caller that already holds all four values can use this without the factory.
     */
    public static VeltevanSettingsBrick newInstance(Activity activity, StatusesListener statusesListener, DialogTopView dialogTopView, UserDataSyncer userDataSyncer) {
        return new VeltevanSettingsBrick(activity, statusesListener, dialogTopView, userDataSyncer);
    }

    @Override // javax.inject.Provider
    public VeltevanSettingsBrick get() {
        // Each cast is unchecked, so a provider that yields the wrong type fails here rather than
        // at create.
        return newInstance((Activity) this.activityProvider.get(), (StatusesListener) this.viewProvider.get(), (DialogTopView) this.accountProvider.get(), (UserDataSyncer) this.resolverProvider.get());
    }
}

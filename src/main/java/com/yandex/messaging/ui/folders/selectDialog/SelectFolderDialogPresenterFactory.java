/*
 * Builds a SelectFolderDialog from the Activity, the ProfileComponent and the
 * MessengerActivityComponent. create stores the three providers. Each get resolves all three right
 * away and passes them to newInstance, producing a new dialog per call. None of these dependencies
 * is deferred through a Lazy.
 */
package com.yandex.messaging.ui.folders.selectDialog;

import android.app.Activity;

import com.yandex.messaging.activity.MessengerActivityComponent;
import com.yandex.messaging.profile.ProfileComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SelectFolderDialogPresenterFactory implements Factory {
    private final Provider<Activity> activityProvider;
    private final Provider<ProfileComponent> profileProvider;
    private final Provider<MessengerActivityComponent> activityHolderProvider;

    /**
     * The argument order is activity, profile component, activity component, and create and
     * newInstance use the same order.
     */
    private SelectFolderDialogPresenterFactory(Provider<Activity> provider, Provider<ProfileComponent> provider2, Provider<MessengerActivityComponent> provider3) {
        this.activityProvider = provider;
        this.profileProvider = provider2;
        this.activityHolderProvider = provider3;
    }

    public static SelectFolderDialogPresenterFactory create(Provider<Activity> provider, Provider<ProfileComponent> provider2, Provider<MessengerActivityComponent> provider3) {
        return new SelectFolderDialogPresenterFactory(provider, provider2, provider3);
    }

    public static SelectFolderDialog newInstance(Activity activity, ProfileComponent profileComponent, MessengerActivityComponent messengerActivityComponent) {
        return new SelectFolderDialog(activity, profileComponent, messengerActivityComponent);
    }

    @Override
    public SelectFolderDialog get() {
        return newInstance(activityProvider.get(), profileProvider.get(), activityHolderProvider.get());
    }
}

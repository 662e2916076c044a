/*
 * Dagger factory for ImportantMessageButtonBrick, which needs an Activity, CoroutineDispatchers,
 * SharedPreferences and a SendingMessagesSettingsController. create and the private constructor
 * take the four providers in that order, and get() reads each provider once and hands the values
 * to newInstance in the same order, building a new brick on every call.
 */
package app.chat2;

import app.factories.CoroutineDispatchers;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityViewModelFactory implements Factory<ImportantMessageButtonBrick> {
    private final Provider<Activity> activityProvider;
    /**
     * Provider of the SendingMessagesSettingsController, passed as the brick's last argument.
     */
    private final Provider<SendingMessagesSettingsController> chatControllerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Holds the CoroutineDispatchers provider; its value is the brick's second argument even
     * though this field is declared last.
     */
    private final Provider<CoroutineDispatchers> unreadMessagesControllerProvider;

    public static ActivityViewModelFactory create(Provider<Activity> provider, Provider<CoroutineDispatchers> provider2, Provider<SharedPreferences> provider3, Provider<SendingMessagesSettingsController> provider4) {
        return new ActivityViewModelFactory(provider, provider2, provider3, provider4);
    }

    public static ImportantMessageButtonBrick newInstance(Activity activity, CoroutineDispatchers unreadMessagesController, SharedPreferences sharedPreferences, SendingMessagesSettingsController chatController) {
        return new ImportantMessageButtonBrick(activity, unreadMessagesController, sharedPreferences, chatController);
    }

    private ActivityViewModelFactory(Provider<Activity> provider, Provider<CoroutineDispatchers> provider2, Provider<SharedPreferences> provider3, Provider<SendingMessagesSettingsController> provider4) {
        this.activityProvider = provider;
        this.unreadMessagesControllerProvider = provider2;
        this.sharedPreferencesProvider = provider3;
        this.chatControllerProvider = provider4;
    }

    @Override
    public ImportantMessageButtonBrick get() {
        // The providers are resolved while the brick is being built, so the values they return are
        // fixed for this instance.
        return newInstance(this.activityProvider.get(), this.unreadMessagesControllerProvider.get(), this.sharedPreferencesProvider.get(), this.chatControllerProvider.get());
    }
}

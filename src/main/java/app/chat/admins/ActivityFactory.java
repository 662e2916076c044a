/*
 * Builds an ActivityConnectionStatusSource for dependency injection from an Activity and a
 * ConnectionStatusSource. Both providers are asked each time get is called, and the results go to
 * the target constructor. The constructor is private, so create is the only way to obtain the
 * factory.
 */
package app.chat.admins;

import android.app.Activity;

import com.yandex.messaging.internal.ConnectionStatusSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActivityFactory implements Factory<ActivityConnectionStatusSource> {
    private final Provider<Activity> activity;
    private final Provider<ConnectionStatusSource> dispatcher;

    private ActivityFactory(Provider<Activity> activity, Provider<ConnectionStatusSource> dispatcher) {
        this.activity = activity;
        this.dispatcher = dispatcher;
    }

    @Override
    public ActivityConnectionStatusSource get() {
        // Providers are asked in argument order, activity first and then dispatcher.
        return newInstance(activity.get(), dispatcher.get());
    }

    public static ActivityFactory create(
            Provider<Activity> activity, Provider<ConnectionStatusSource> dispatcher) {
        return new ActivityFactory(activity, dispatcher);
    }

    public static ActivityConnectionStatusSource newInstance(Activity activity, ConnectionStatusSource dispatcher) {
        return new ActivityConnectionStatusSource(activity, dispatcher);
    }
}

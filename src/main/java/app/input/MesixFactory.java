/*
 * Dagger factory that gets a Mesix from InputModule.INSTANCE.provideMesix for the Activity
 * resolved on each get call.
 */
package app.input;

import android.app.Activity;

import com.yandex.messaging.internal.view.input.mesix.Mesix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MesixFactory implements Factory<Mesix> {
    private final Provider<Activity> activityProvider;

    private MesixFactory(Provider<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static MesixFactory create(Provider<Activity> activityProvider) {
        return new MesixFactory(activityProvider);
    }

    public static Mesix newInstance(Activity activity) {
        // A null from the module method causes a NullPointerException here instead of reaching
        // callers.
        return Preconditions.checkNotNullFromProvides(InputModule.INSTANCE.provideMesix(activity));
    }

    @Override
    public Mesix get() {
        return newInstance(activityProvider.get());
    }
}

/*
 * Supplies an Activity to Dagger by taking the BaseActivity from its provider and passing it
 * through ActivityModule.provideActivity, so the result is whatever that module maps the
 * BaseActivity to.
 */
package app.chat.di;

import android.app.Activity;

import com.yandex.messaging.activity.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ActivityFactory implements Factory<Activity> {
    private final Provider<BaseActivity> activityProvider;

    private ActivityFactory(Provider<BaseActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static ActivityFactory create(Provider<BaseActivity> activityProvider) {
        return new ActivityFactory(activityProvider);
    }

    public static Activity provideActivity(BaseActivity activity) {
        // checkNotNullFromProvides throws if the module returns null, so a null never reaches an
        // injection site.
        return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideActivity(activity));
    }

    @Override
    public Activity get() {
        return provideActivity(activityProvider.get());
    }
}

/*
 * Dagger-style factory. Each get() reads an Activity from the first provider and a
 * UserNameResolver from the second, and passes them to newInstance, which builds a new reader on
 * each call.
 */
package lansafen;

import app.di.factory.UserNameResolver;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds LansaFenDataReader from the activity and a UserNameResolver.
 */
public final class ActivityPresenterFactory implements Factory {
    private final Provider activityProvider;
    private final Provider dependencyProvider;

    /**
     * The first provider must yield an Activity and the second a UserNameResolver, or the casts in
     * get() throw ClassCastException.
     */
    private ActivityPresenterFactory(Provider provider, Provider provider2) {
        this.activityProvider = provider;
        this.dependencyProvider = provider2;
    }

    public static ActivityPresenterFactory create(Provider provider, Provider provider2) {
        return new ActivityPresenterFactory(provider, provider2);
    }

    /**
     * Builds the reader directly from ready dependencies without going through providers.
     */
    public static LansaFenDataReader newInstance(Activity activity, UserNameResolver userNameResolver) {
        return new LansaFenDataReader(activity, userNameResolver);
    }

    @Override
    public LansaFenDataReader get() {
        return newInstance((Activity) this.activityProvider.get(), (UserNameResolver) this.dependencyProvider.get());
    }
}

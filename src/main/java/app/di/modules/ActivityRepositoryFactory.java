/*
 * Builds an ActivityRepository by handing the ActivityRestApi to the given module.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
 * never receive null.
 */
package app.di.modules;

import com.lanvivan.core.data.remote.rest.ActivityRestApi;
import com.lanvivan.core.data.repository.ActivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ActivityRepositoryFactory implements Factory<ActivityRepository> {

    public static ActivityRepository provideActivityRepository(ActivityModule module, ActivityRestApi api) {
        ActivityRepository result = module.provideActivityRepository(api);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

/*
 * Builds a UserSettingsRepository by passing the CommonRestApi, PrefsRepository and
 * DatabasesLocalStore, in that order, to CommonModule.provideCommonRepository.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so no null is
 * handed on.
 */
package app.di.modules;

import storage.DatabasesLocalStore;

import com.lanvivan.core.data.remote.rest.CommonRestApi;
import com.lanvivan.core.data.repository.PrefsRepository;
import com.lanvivan.core.data.repository.UserSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CommonRepositoryFactory implements Factory<UserSettingsRepository> {

    public static UserSettingsRepository provideCommonRepository(CommonModule module, CommonRestApi api, PrefsRepository prefs, DatabasesLocalStore dbStore) {
        UserSettingsRepository result = module.provideCommonRepository(api, prefs, dbStore);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

/*
 * Supplies a PrefsRepository from CommonModule with no other inputs. A null result throws
 * NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.repository.PrefsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PrefsRepositoryFactory implements Factory<PrefsRepository> {

    public static PrefsRepository providePrefsRepository(CommonModule module) {
        PrefsRepository result = module.providePrefsRepository();
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

/*
 * Supplies a WatchStatusStore from WatchStatusModule, given a WatchStatusDao.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.WatchStatusStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.WatchStatusDao;

public abstract class WatchStatusLocalStoreFactory implements Factory<WatchStatusStore> {

    public static WatchStatusStore provideWatchStatusLocalStore(WatchStatusModule module, WatchStatusDao dao) {
        WatchStatusStore result = module.provideWatchStatusLocalStore(dao);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

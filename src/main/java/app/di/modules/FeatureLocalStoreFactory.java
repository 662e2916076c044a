/*
 * Supplies a ViewingStore from ViewingModule.provideViewingLocalStore, given an RxSettingsBaseDao.
 * A null module result throws NullPointerException from checkNotNullFromProvides.
 */
package app.di.modules;

import com.lanvivan.core.data.local.store.ViewingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import quote.dao.RxSettingsBaseDao;

public abstract class FeatureLocalStoreFactory implements Factory<ViewingStore> {

    public static ViewingStore provideFeatureLocalStore(ViewingModule module, RxSettingsBaseDao dao) {
        ViewingStore result = module.provideViewingLocalStore(dao);
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

/*
 * Supplies an ImpressionStoreLocal that ImpressionModule builds from four DAOs.
 * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
 * never receive null.
 */
package app.di.modules;

import app.impressions.AudiobookImpressionDao;
import app.impressions.BookImpressionDao;
import app.impressions.ComicbookImpressionDao;
import app.impressions.ImpressionDao3;

import com.lanvivan.core.data.local.store.ImpressionStoreLocal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImpressionLocalStoreFactory implements Factory<ImpressionStoreLocal> {
    public static ImpressionStoreLocal provideImpressionLocalStore(ImpressionModule ImpressionModule,
                                                          ImpressionDao3 ImpressionDao,
                                                          AudiobookImpressionDao AudiobookImpressionDao,
                                                          BookImpressionDao BookImpressionDao,
                                                          ComicbookImpressionDao ComicbookImpressionDao
    ) {
        // The DAOs go to the module in the order ImpressionDao3, audiobook, book, comicbook, which
        // matches the parameter order, so a change to either signature must keep the two lists
        // aligned.
        ImpressionStoreLocal result = ImpressionModule.provideImpressionLocalStore(
                ImpressionDao,
                AudiobookImpressionDao,
                BookImpressionDao,
                ComicbookImpressionDao
        );
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

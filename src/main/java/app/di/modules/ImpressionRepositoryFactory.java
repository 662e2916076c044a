/*
 * Builds an ImpressionRepository from seven inputs: the impression local and remote stores, the
 * audiobook, book and comicbook local stores, a ResourceRemoteSource and a FlagsManager.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di.modules;

import app.library.data.ResourceRemoteSource;

import com.lanvivan.core.data.local.store.AudiobookStore;
import com.lanvivan.core.data.local.store.BookStoreLocal;
import com.lanvivan.core.data.local.store.ComicbookStoreLocal;
import com.lanvivan.core.data.local.store.ImpressionStoreLocal;
import com.lanvivan.core.data.remote.store.ImpressionStoreRemote;
import com.lanvivan.core.data.room.repository.ImpressionRepository;
import com.lanvivan.feature.flags.api.domain.FlagsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImpressionRepositoryFactory implements Factory<ImpressionRepository> {
    public static ImpressionRepository provideImpressionRepository(
            ImpressionModule ImpressionModule,
            ImpressionStoreLocal ImpressionLocalSource,
            ImpressionStoreRemote ImpressionRemoteSource,
            AudiobookStore AudiobookLocalSource,
            BookStoreLocal BookLocalSource,
            ComicbookStoreLocal ComicbookLocalSource,
            ResourceRemoteSource ResourceRemoteSource,
            FlagsManager FlagsManager
    ) {
        // Arguments are forwarded by position in this method's own parameter order, with the local
        // impression store first and the FlagsManager last, and the module's signature must accept
        // that order.
        ImpressionRepository result = ImpressionModule.provideImpressionRepository(
                ImpressionLocalSource,
                ImpressionRemoteSource,
                AudiobookLocalSource,
                BookLocalSource,
                ComicbookLocalSource,
                ResourceRemoteSource,
                FlagsManager
        );
        Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}

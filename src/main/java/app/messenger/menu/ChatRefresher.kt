package app.messenger.menu

import android.os.Handler
import android.os.Looper
import app.factory.chat.UserReactionsDataSource
import com.yandex.messaging.paging.PagedLoader
import dagger.Module
import dagger.Provides

/**
 * The module of the public reaction list (reactions.PublicReactionListBrick): the paged loader over a message's
 * reactions. Written from its factory (PagedLoaderFactory): pages of [UserReactionsDataSource.pageSize], the next
 * one asked for half a page before the end, answered on the main thread.
 */
@Module
class ChatRefresher {
    @Provides
    fun providePagedLoader(dataSource: UserReactionsDataSource): PagedLoader = PagedLoader(
        dataSource,
        Handler(Looper.getMainLooper()),
        UserReactionsDataSource.pageSize,
        UserReactionsDataSource.pageSize / 2
    )
}

/*
 * Only the static method does work here. It asks the given ChatRefresher for a PagedLoader over
 * the UserReactionsDataSource and throws NullPointerException if the module returns null.
 */
package app.messenger.menu;

import app.factory.chat.UserReactionsDataSource;

import com.yandex.messaging.paging.PagedLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PagedLoaderFactory implements Factory<PagedLoader> {
  public static PagedLoader providePagedLoader(ChatRefresher module,
      UserReactionsDataSource dataSource) {
    return Preconditions.checkNotNullFromProvides(module.providePagedLoader(dataSource));
  }
}

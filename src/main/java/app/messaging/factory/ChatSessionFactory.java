/*
 * Dagger factory that assembles a SeenMarkerSender from a connection, a database, a Moshi
 * instance, a lazily resolved dependency and a SeenMarkerComparator. create stores the five
 * providers. Each get() resolves them and passes them, in constructor order, to newInstance, which
 * builds a new sender per call.
 */
package app.messaging.factory;

import app.alice.encoding.Connection;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.core.db.AppDatabase;
import com.yandex.messaging.internal.authorized.chat.SeenMarkerComparator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory {
   private final Provider connectionProvider;
   private final Provider databaseProvider;
   private final Provider moshiProvider;
   private final Provider lazyDependencyProvider;
   private final Provider comparatorProvider;

   private ChatSessionFactory(Provider connectionProvider, Provider databaseProvider, Provider moshiProvider, Provider lazyDependencyProvider, Provider comparatorProvider) {
      this.connectionProvider = connectionProvider;
      this.databaseProvider = databaseProvider;
      this.moshiProvider = moshiProvider;
      this.lazyDependencyProvider = lazyDependencyProvider;
      this.comparatorProvider = comparatorProvider;
   }

   public static ChatSessionFactory create(Provider connectionProvider, Provider databaseProvider, Provider moshiProvider, Provider lazyDependencyProvider, Provider comparatorProvider) {
      return new ChatSessionFactory(connectionProvider, databaseProvider, moshiProvider, lazyDependencyProvider, comparatorProvider);
   }

   public static SeenMarkerSender newInstance(Connection connection, AppDatabase database, Moshi moshi, Lazy lazyDependency, SeenMarkerComparator comparator) {
      return new SeenMarkerSender(connection, database, moshi, lazyDependency, comparator);
   }

   @Override
   public SeenMarkerSender get() {
      // DoubleCheck.lazy wraps the provider rather than calling it, so that dependency is resolved
      // only when get() is first called on the Lazy, and later calls return the same instance.
      return newInstance((Connection)this.connectionProvider.get(), (AppDatabase)this.databaseProvider.get(), (Moshi)this.moshiProvider.get(), DoubleCheck.lazy(this.lazyDependencyProvider), (SeenMarkerComparator)this.comparatorProvider.get());
   }
}

/*
 * Builds AdminsSearchManager objects for Dagger from five providers: the context, coroutine
 * dispatchers, the user component manager, a time provider and a date formatter. create stores the
 * providers, and each get() call resolves all five at that moment and hands them to newInstance,
 * which calls the AdminsSearchManager constructor directly. The factory holds no state beyond the
 * provider references, which are fixed after construction.
 */
package app.polling;

import app.common.DateFormatter;
import app.common.TimeProvider;
import app.factories.CoroutineDispatchers;

import android.content.Context;

import com.yandex.messaging.internal.authorized.UserComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorizedHelperFactory implements Factory<AdminsSearchManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<UserComponentManager> userComponentManagerProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  private AuthorizedHelperFactory(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<TimeProvider> timeProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.userComponentManagerProvider = userComponentManagerProvider;
    this.timeProvider = timeProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Evaluates the five provider calls left to right, in constructor-argument order, so any side
   * effects of resolving them happen in that order; every call yields a freshly constructed
   * manager.
   */
  @Override
  public AdminsSearchManager get() {
    return newInstance(
        contextProvider.get(),
        dispatchersProvider.get(),
        userComponentManagerProvider.get(),
        timeProvider.get(),
        dateFormatterProvider.get());
  }

  public static AuthorizedHelperFactory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<UserComponentManager> userComponentManagerProvider,
      Provider<TimeProvider> timeProvider,
      Provider<DateFormatter> dateFormatterProvider) {
    return new AuthorizedHelperFactory(
        contextProvider, dispatchersProvider, userComponentManagerProvider, timeProvider, dateFormatterProvider);
  }

  /**
   * Static entry for callers that already hold the dependencies; it bypasses providers entirely,
   * and its parameters keep Provider-style names although they are plain instances.
   */
  public static AdminsSearchManager newInstance(
      Context contextProvider,
      CoroutineDispatchers dispatchersProvider,
      UserComponentManager userComponentManagerProvider,
      TimeProvider timeProvider,
      DateFormatter dateFormatterProvider) {
    return new AdminsSearchManager(contextProvider, dispatchersProvider, userComponentManagerProvider, timeProvider, dateFormatterProvider);
  }
}

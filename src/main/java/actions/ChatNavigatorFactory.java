/*
 * Dagger factory that produces a ChatNavigator from four dependencies: a Context, a UriHandler, an
 * ActionHandler and an AppMetricaReporter. create() captures the providers. Each get() resolves
 * all four, casts them and hands them to newInstance, which calls the ChatNavigator constructor in
 * that same order.
 */
package actions;

import android.content.Context;

import com.yandex.messaging.AppMetricaReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatNavigatorFactory implements Factory<ChatNavigator> {
  private final Provider contextProvider;

  private final Provider navigatorProvider;

  private final Provider timelineFactoryProvider;

  private final Provider sdkProvider;

  private ChatNavigatorFactory(Provider contextProvider, Provider navigatorProvider,
      Provider timelineFactoryProvider, Provider sdkProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.timelineFactoryProvider = timelineFactoryProvider;
    this.sdkProvider = sdkProvider;
  }

  public static ChatNavigator newInstance(Context contextProvider, UriHandler navigatorProvider,
      ActionHandler timelineFactoryProvider, AppMetricaReporter sdkProvider) {
    return new ChatNavigator(contextProvider, navigatorProvider, timelineFactoryProvider, sdkProvider);
  }

  @Override
  public ChatNavigator get() {
    // navigatorProvider yields the UriHandler and timelineFactoryProvider yields the
    // ActionHandler. Keep this pairing of providers and casts in step with newInstance whenever
    // the wiring changes.
    return newInstance((Context) contextProvider.get(), (UriHandler) navigatorProvider.get(), (ActionHandler) timelineFactoryProvider.get(), (AppMetricaReporter) sdkProvider.get());
  }

  public static ChatNavigatorFactory create(Provider contextProvider, Provider navigatorProvider,
      Provider timelineFactoryProvider, Provider sdkProvider) {
    return new ChatNavigatorFactory(contextProvider, navigatorProvider, timelineFactoryProvider, sdkProvider);
  }
}

/*
 * Dagger factory that builds a CallsAvailabilityChecker from eight providers: a worker Handler, a
 * CellularCallObservable, an untyped provider, the ActiveCallHolder, the ringing-calls
 * notification channel, an AppMetricaReporter, the profile coroutine scope and a VeltevanStatus.
 * create only stores the providers. get resolves seven of them at once, wraps the untyped one in a
 * Lazy instead of resolving it, and passes everything to newInstance in constructor order. No
 * result is cached, so each get builds a new checker.
 */
package com.yandex.messaging.internal.authorized.chat.calls;

import android.os.Handler;

import app.messaging.ui.VeltevanController.VeltevanStatus;
import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.authorized.calls.ActiveCallHolder;
import com.yandex.messaging.internal.authorized.notifications.RingingCallsNotificationChannel;
import com.yandex.messaging.internal.calls.CellularCallObservable;
import com.yandex.messaging.profile.ProfileCoroutineScope;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallHandlerFactory implements Factory<CallsAvailabilityChecker> {
  private final Provider<Handler> handlerProvider;

  private final Provider<CellularCallObservable> cellularCallObservableProvider;

  /**
   * Raw provider with no type argument, so its value type is not fixed here; get never resolves it
   * and only wraps it into a Lazy.
   */
  private final Provider lazyProvider;

  private final Provider<ActiveCallHolder> activeCallHolderProvider;

  private final Provider<RingingCallsNotificationChannel> ringingCallsNotificationChannelProvider;

  private final Provider<AppMetricaReporter> appMetricaReporterProvider;

  private final Provider<ProfileCoroutineScope> profileCoroutineScopeProvider;

  private final Provider<VeltevanStatus> veltevanStatusProvider;

  private CallHandlerFactory(
      Provider<Handler> handlerProvider, Provider<CellularCallObservable> cellularCallObservableProvider,
      Provider lazyProvider, Provider<ActiveCallHolder> activeCallHolderProvider,
      Provider<RingingCallsNotificationChannel> ringingCallsNotificationChannelProvider,
      Provider<AppMetricaReporter> appMetricaReporterProvider,
      Provider<ProfileCoroutineScope> profileCoroutineScopeProvider,
      Provider<VeltevanStatus> veltevanStatusProvider) {
    this.handlerProvider = handlerProvider;
    this.cellularCallObservableProvider = cellularCallObservableProvider;
    this.lazyProvider = lazyProvider;
    this.activeCallHolderProvider = activeCallHolderProvider;
    this.ringingCallsNotificationChannelProvider = ringingCallsNotificationChannelProvider;
    this.appMetricaReporterProvider = appMetricaReporterProvider;
    this.profileCoroutineScopeProvider = profileCoroutineScopeProvider;
    this.veltevanStatusProvider = veltevanStatusProvider;
  }

  @Override
  public CallsAvailabilityChecker get() {
    // DoubleCheck.lazy turns lazyProvider into a dagger Lazy that calls the provider on its first
    // get and returns that same instance afterwards. The dependency is therefore not built while
    // the checker is being built.
    return newInstance(
        handlerProvider.get(), cellularCallObservableProvider.get(), DoubleCheck.lazy(lazyProvider),
        activeCallHolderProvider.get(), ringingCallsNotificationChannelProvider.get(),
        appMetricaReporterProvider.get(), profileCoroutineScopeProvider.get(), veltevanStatusProvider.get());
  }

  public static CallHandlerFactory create(Provider<Handler> handlerProvider,
      Provider<CellularCallObservable> cellularCallObservableProvider,
      Provider lazyProvider,
      Provider<ActiveCallHolder> activeCallHolderProvider,
      Provider<RingingCallsNotificationChannel> ringingCallsNotificationChannelProvider,
      Provider<AppMetricaReporter> appMetricaReporterProvider,
      Provider<ProfileCoroutineScope> profileCoroutineScopeProvider,
      Provider<VeltevanStatus> veltevanStatusProvider) {
    return new CallHandlerFactory(handlerProvider, cellularCallObservableProvider, lazyProvider,
        activeCallHolderProvider, ringingCallsNotificationChannelProvider, appMetricaReporterProvider,
        profileCoroutineScopeProvider, veltevanStatusProvider);
  }

  /**
   * Every argument is a resolved value except callsLazy, which is passed to the checker as it is.
   */
  public static CallsAvailabilityChecker newInstance(Handler workerHandler,
      CellularCallObservable cellularCallObservable, Lazy callsLazy,
      ActiveCallHolder callHolder, RingingCallsNotificationChannel ringingCallsNotificationChannel,
      AppMetricaReporter appMetricaReporter, ProfileCoroutineScope profileCoroutineScope,
      VeltevanStatus veltevanStatus) {
    return new CallsAvailabilityChecker(workerHandler, cellularCallObservable, callsLazy, callHolder,
        ringingCallsNotificationChannel, appMetricaReporter, profileCoroutineScope, veltevanStatus);
  }
}

/*
 * Builds a BadgesStorage from an Android Context, the coroutine dispatchers, an ApplicationInfo2
 * and a BadgesReporter. get() resolves all four providers and hands them to newInstance. There the
 * ApplicationInfo2 is not passed itself but is turned into a time source. A new BadgesStorage is
 * created on every get() call.
 */
package com.yandex.passport.internal.badges;

import android.content.Context;

import com.yandex.passport.common.ApplicationInfo2;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.BadgesReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeManagerFactory implements Factory<BadgesStorage> {
  private final Provider<Context> context;
  
  private final Provider<CoroutineDispatchers> coroutineDispatchers;
  
  private final Provider<ApplicationInfo2> applicationInfo;
  
  /**
   * Supplies a BadgesReporter, which is the fourth and last BadgesStorage argument.
   */
  private final Provider<BadgesReporter> metricsReporter;
  
  public BadgeManagerFactory(Provider<Context> context, Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ApplicationInfo2> applicationInfo, Provider<BadgesReporter> metricsReporter) {
    this.context = context;
    this.coroutineDispatchers = coroutineDispatchers;
    this.applicationInfo = applicationInfo;
    this.metricsReporter = metricsReporter;
  }
  
  public static BadgeManagerFactory create(Provider<Context> context, Provider<CoroutineDispatchers> coroutineDispatchers, Provider<ApplicationInfo2> applicationInfo, Provider<BadgesReporter> metricsReporter) {
    return new BadgeManagerFactory(context, coroutineDispatchers, applicationInfo, metricsReporter);
  }
  
  /**
   * The method reference binds this exact applicationInfo object. The storage therefore reads
   * getCurrentTimeMillis from it at each call, not a time captured when the storage is built.
   */
  public static BadgesStorage newInstance(Context context, CoroutineDispatchers coroutineDispatchers, ApplicationInfo2 applicationInfo, BadgesReporter badgesReporter) {
    // BadgesStorage stamps its writes through a TimeProvider: the application clock's time.
    return new BadgesStorage(context, coroutineDispatchers, applicationInfo::getCurrentTimeMillis, badgesReporter);
  }
  
  @Override
  public BadgesStorage get() {
    return newInstance(this.context.get(), this.coroutineDispatchers.get(), this.applicationInfo.get(), this.metricsReporter.get());
  }
}

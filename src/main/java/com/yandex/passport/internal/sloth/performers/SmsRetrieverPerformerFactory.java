/*
 * Assembles SmsRetrieverPerformer objects from an Android Context, an SmsRetriever, a
 * DomikStatefulReporter and a CoroutineScopes set. The constructor and create store the four
 * providers without resolving them. get() resolves them in that order and passes them through
 * newInstance to the performer's constructor, producing a new performer on every call. newInstance
 * also serves callers that already hold all four values.
 */
package com.yandex.passport.internal.sloth.performers;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.smsretriever.SmsRetriever;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsRetrieverPerformerFactory implements Factory<SmsRetrieverPerformer> {
  private final Provider<Context> contextProvider;

  private final Provider<SmsRetriever> smsRetrieverProvider;

  /**
   * Supplies the DomikStatefulReporter, which is passed third.
   */
  private final Provider<DomikStatefulReporter> reporterProvider;

  /**
   * Supplies the CoroutineScopes, which is passed last.
   */
  private final Provider<CoroutineScopes> coroutineProvider;

  public SmsRetrieverPerformerFactory(Provider<Context> contextProvider,
      Provider<SmsRetriever> smsRetrieverProvider,
      Provider<DomikStatefulReporter> reporterProvider,
      Provider<CoroutineScopes> coroutineProvider) {
    this.contextProvider = contextProvider;
    this.smsRetrieverProvider = smsRetrieverProvider;
    this.reporterProvider = reporterProvider;
    this.coroutineProvider = coroutineProvider;
  }

  public static SmsRetrieverPerformerFactory create(Provider<Context> contextProvider,
      Provider<SmsRetriever> smsRetrieverProvider,
      Provider<DomikStatefulReporter> reporterProvider,
      Provider<CoroutineScopes> coroutineProvider) {
    return new SmsRetrieverPerformerFactory(contextProvider, smsRetrieverProvider, reporterProvider, coroutineProvider);
  }

  public static SmsRetrieverPerformer newInstance(Context contextProvider,
      SmsRetriever smsRetrieverProvider, DomikStatefulReporter reporterProvider,
      CoroutineScopes coroutineProvider) {
    return new SmsRetrieverPerformer(contextProvider, smsRetrieverProvider, reporterProvider, coroutineProvider);
  }

  /**
   * Java evaluates the four provider calls left to right, so if an earlier provider fails, the
   * later ones are never queried.
   */
  @Override
  public SmsRetrieverPerformer get() {
    return newInstance(contextProvider.get(), smsRetrieverProvider.get(), reporterProvider.get(), coroutineProvider.get());
  }
}

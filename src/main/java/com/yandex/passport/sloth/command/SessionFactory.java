/*
 * Builds a JsCommandPerformDispatcher from seventeen providers: the session's params, the perform
 * configuration and fifteen command performers. create or the constructor only stores the
 * providers; nothing is resolved until get(), which asks each provider once, in field order, and
 * hands the values by position to newInstance, which calls the dispatcher's constructor. The
 * factory keeps no other state and caches nothing, so whether two get() calls share a performer
 * depends only on how each provider is scoped.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.command.performers.CancelPerformer;
import com.yandex.passport.sloth.command.performers.ClosePerformer;
import com.yandex.passport.sloth.command.performers.ContextExecutor;
import com.yandex.passport.sloth.command.performers.ContextPerformer;
import com.yandex.passport.sloth.command.performers.DismissPerformer;
import com.yandex.passport.sloth.command.performers.PairEventPerformer;
import com.yandex.passport.sloth.command.performers.ReportResultPerformer;
import com.yandex.passport.sloth.command.performers.ReportingPerformer;
import com.yandex.passport.sloth.command.performers.SamlSsoUrlPerformer;
import com.yandex.passport.sloth.command.performers.StoreEnvPerformer;
import com.yandex.passport.sloth.command.performers.SubmitPerformer;
import com.yandex.passport.sloth.command.performers.TripleEventPerformer;
import com.yandex.passport.sloth.command.performers.UidPerformer;
import com.yandex.passport.sloth.command.performers.UnitPerformer;
import com.yandex.passport.sloth.command.performers.ValueEventPerformer;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for JsCommandPerformDispatcher, written from its caller DaggerSlothComponent: one
 * provider per constructor parameter, in the constructor's order.
 */
public final class SessionFactory implements Factory<JsCommandPerformDispatcher> {
  /**
   * The first two providers supply the session's inputs; the fifteen after them each supply one
   * performer type, and no type repeats among the seventeen.
   */
  private final Provider<SlothParams> paramsProvider;
  private final Provider<SlothPerformConfiguration> slothPerformConfigurationProvider;
  /**
   * Each provider field is named after the newInstance parameter it feeds. The type it holds, not
   * the name, decides which performer reaches that position: here a UnitPerformer goes into the
   * dispatcher's `stub` slot.
   */
  private final Provider<UnitPerformer> stubProvider;
  private final Provider<DismissPerformer> closeProvider;
  private final Provider<ReportResultPerformer> readyProvider;
  /**
   * StoreEnvPerformer is the performer that reports the page's sendMetrics event and emits its
   * name as a perf metric.
   */
  private final Provider<StoreEnvPerformer> sendMetricsProvider;
  private final Provider<ClosePerformer> showDebugInfoProvider;
  private final Provider<ReportingPerformer> socialAuthProvider;
  private final Provider<CancelPerformer> chooseAccountProvider;
  private final Provider<SamlSsoUrlPerformer> samlSsoAuthProvider;
  /**
   * ContextPerformer asks the screen for the phone number hint and suspends until the number comes
   * back.
   */
  private final Provider<ContextPerformer> requestPhoneNumberHintProvider;
  private final Provider<SubmitPerformer> storePhoneNumberProvider;
  private final Provider<PairEventPerformer> finishWithUrlProvider;
  private final Provider<UidPerformer> deletedAccountAuthProvider;
  private final Provider<TripleEventPerformer> openExternalUrlProvider;
  private final Provider<ValueEventPerformer> deviceUnbindedProvider;
  /**
   * ContextExecutor plays the page's vibration waveform.
   */
  private final Provider<ContextExecutor> performVibrationProvider;

  /**
   * Only stores the providers. No provider is called here, so building the factory never creates a
   * performer or reads the params.
   */
  public SessionFactory(Provider<SlothParams> paramsProvider,
      Provider<SlothPerformConfiguration> slothPerformConfigurationProvider,
      Provider<UnitPerformer> stubProvider,
      Provider<DismissPerformer> closeProvider,
      Provider<ReportResultPerformer> readyProvider,
      Provider<StoreEnvPerformer> sendMetricsProvider,
      Provider<ClosePerformer> showDebugInfoProvider,
      Provider<ReportingPerformer> socialAuthProvider,
      Provider<CancelPerformer> chooseAccountProvider,
      Provider<SamlSsoUrlPerformer> samlSsoAuthProvider,
      Provider<ContextPerformer> requestPhoneNumberHintProvider,
      Provider<SubmitPerformer> storePhoneNumberProvider,
      Provider<PairEventPerformer> finishWithUrlProvider,
      Provider<UidPerformer> deletedAccountAuthProvider,
      Provider<TripleEventPerformer> openExternalUrlProvider,
      Provider<ValueEventPerformer> deviceUnbindedProvider,
      Provider<ContextExecutor> performVibrationProvider) {
    // The providers are not checked. A null provider surfaces only when get() calls it.
    this.paramsProvider = paramsProvider;
    this.slothPerformConfigurationProvider = slothPerformConfigurationProvider;
    this.stubProvider = stubProvider;
    this.closeProvider = closeProvider;
    this.readyProvider = readyProvider;
    this.sendMetricsProvider = sendMetricsProvider;
    this.showDebugInfoProvider = showDebugInfoProvider;
    this.socialAuthProvider = socialAuthProvider;
    this.chooseAccountProvider = chooseAccountProvider;
    this.samlSsoAuthProvider = samlSsoAuthProvider;
    this.requestPhoneNumberHintProvider = requestPhoneNumberHintProvider;
    this.storePhoneNumberProvider = storePhoneNumberProvider;
    this.finishWithUrlProvider = finishWithUrlProvider;
    this.deletedAccountAuthProvider = deletedAccountAuthProvider;
    this.openExternalUrlProvider = openExternalUrlProvider;
    this.deviceUnbindedProvider = deviceUnbindedProvider;
    this.performVibrationProvider = performVibrationProvider;
  }

  /**
   * Each call builds a new dispatcher from whatever the seventeen providers return at that moment.
   */
  @Override
  public JsCommandPerformDispatcher get() {
    // The providers are called left to right in the parameter order of newInstance, so any
    // provider with side effects runs in that order. All seventeen parameter types differ, so
    // putting two arguments in the wrong order fails to compile rather than passing the wrong
    // performer.
    return newInstance(paramsProvider.get(), slothPerformConfigurationProvider.get(), stubProvider.get(), closeProvider.get(), readyProvider.get(), sendMetricsProvider.get(), showDebugInfoProvider.get(), socialAuthProvider.get(), chooseAccountProvider.get(), samlSsoAuthProvider.get(), requestPhoneNumberHintProvider.get(), storePhoneNumberProvider.get(), finishWithUrlProvider.get(), deletedAccountAuthProvider.get(), openExternalUrlProvider.get(), deviceUnbindedProvider.get(), performVibrationProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor, taking the same seventeen
   * providers in the same order.
   */
  public static SessionFactory create(Provider<SlothParams> paramsProvider,
      Provider<SlothPerformConfiguration> slothPerformConfigurationProvider,
      Provider<UnitPerformer> stubProvider,
      Provider<DismissPerformer> closeProvider,
      Provider<ReportResultPerformer> readyProvider,
      Provider<StoreEnvPerformer> sendMetricsProvider,
      Provider<ClosePerformer> showDebugInfoProvider,
      Provider<ReportingPerformer> socialAuthProvider,
      Provider<CancelPerformer> chooseAccountProvider,
      Provider<SamlSsoUrlPerformer> samlSsoAuthProvider,
      Provider<ContextPerformer> requestPhoneNumberHintProvider,
      Provider<SubmitPerformer> storePhoneNumberProvider,
      Provider<PairEventPerformer> finishWithUrlProvider,
      Provider<UidPerformer> deletedAccountAuthProvider,
      Provider<TripleEventPerformer> openExternalUrlProvider,
      Provider<ValueEventPerformer> deviceUnbindedProvider,
      Provider<ContextExecutor> performVibrationProvider) {
    // Passes the providers through unchanged and in order. No provider is resolved at this point.
    return new SessionFactory(paramsProvider, slothPerformConfigurationProvider, stubProvider, closeProvider, readyProvider, sendMetricsProvider, showDebugInfoProvider, socialAuthProvider, chooseAccountProvider, samlSsoAuthProvider, requestPhoneNumberHintProvider, storePhoneNumberProvider, finishWithUrlProvider, deletedAccountAuthProvider, openExternalUrlProvider, deviceUnbindedProvider, performVibrationProvider);
  }

  /**
   * Builds a dispatcher from already resolved values instead of providers. get() goes through here
   * too, so both paths construct the dispatcher the same way.
   */
  public static JsCommandPerformDispatcher newInstance(SlothParams params,
      SlothPerformConfiguration slothPerformConfiguration,
      UnitPerformer stub,
      DismissPerformer close,
      ReportResultPerformer ready,
      StoreEnvPerformer sendMetrics,
      ClosePerformer showDebugInfo,
      ReportingPerformer socialAuth,
      CancelPerformer chooseAccount,
      SamlSsoUrlPerformer samlSsoAuth,
      ContextPerformer requestPhoneNumberHint,
      SubmitPerformer storePhoneNumber,
      PairEventPerformer finishWithUrl,
      UidPerformer deletedAccountAuth,
      TripleEventPerformer openExternalUrl,
      ValueEventPerformer deviceUnbinded,
      ContextExecutor performVibration) {
    // Arguments are passed in parameter order. The dispatcher's constructor must keep this order
    // and these types, or this call stops compiling.
    return new JsCommandPerformDispatcher(params, slothPerformConfiguration, stub, close, ready, sendMetrics, showDebugInfo, socialAuth, chooseAccount, samlSsoAuth, requestPhoneNumberHint, storePhoneNumber, finishWithUrl, deletedAccountAuth, openExternalUrl, deviceUnbinded, performVibration);
  }
}

/*
 * Dagger factory for GooglePayWrapper, built from Google Pay data, an activity provider, an
 * environment config and the allowed card networks. Unlike the other factories in this document,
 * it takes javax.inject.Provider and has a public constructor, which create simply forwards to.
 * Each get call reads all four providers and builds a new wrapper through newInstance.
 */
package app.payments.googlepay;

import payment.flow.ActivityProvider;

import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks;
import com.yandex.payment.sdk.core.data.GooglePayData;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePayDataFactory implements Factory<GooglePayWrapper> {
   private final Provider<GooglePayAllowedCardNetworks> networksProvider;
   private final Provider<GooglePayData> dataProvider;
   private final Provider<ActivityProvider> configProvider;
   private final Provider<EnvironmentConfig> utilsProvider;

   /**
    * Parameters arrive in the wrapper's constructor order with the networks provider last, even
    * though its field is declared first.
    */
   public GooglePayDataFactory(Provider<GooglePayData> dataProvider, Provider<ActivityProvider> configProvider, Provider<EnvironmentConfig> utilsProvider, Provider<GooglePayAllowedCardNetworks> networksProvider) {
      this.dataProvider = dataProvider;
      this.configProvider = configProvider;
      this.utilsProvider = utilsProvider;
      this.networksProvider = networksProvider;
   }

   public static GooglePayDataFactory create(Provider<GooglePayData> dataProvider, Provider<ActivityProvider> configProvider, Provider<EnvironmentConfig> utilsProvider, Provider<GooglePayAllowedCardNetworks> networksProvider) {
      return new GooglePayDataFactory(dataProvider, configProvider, utilsProvider, networksProvider);
   }

   public static GooglePayWrapper newInstance(GooglePayData data, ActivityProvider activityProvider, EnvironmentConfig environmentConfig, GooglePayAllowedCardNetworks networks) {
      return new GooglePayWrapper(data, activityProvider, environmentConfig, networks);
   }

   @Override
   public GooglePayWrapper get() {
      // Providers are called left to right in the wrapper's constructor order; a provider that
      // throws stops construction.
      return newInstance(this.dataProvider.get(), this.configProvider.get(), this.utilsProvider.get(), this.networksProvider.get());
   }
}

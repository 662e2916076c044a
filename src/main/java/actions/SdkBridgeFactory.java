/*
 * Dagger factory that builds an SdkBridge from a MessagingConfiguration. get() reads the provider
 * on each call, casts the value and constructs a new bridge through newInstance, with no caching.
 */
package actions;

import com.yandex.messaging.sdk.MessagingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SdkBridgeFactory implements Factory<SdkBridge> {
  private final Provider sdkProvider;

  private SdkBridgeFactory(Provider sdkProvider) {
    this.sdkProvider = sdkProvider;
  }

  public static SdkBridge newInstance(MessagingConfiguration sdkProvider) {
    return new SdkBridge(sdkProvider);
  }

  @Override
  public SdkBridge get() {
    return newInstance((MessagingConfiguration) sdkProvider.get());
  }

  public static SdkBridgeFactory create(Provider sdkProvider) {
    return new SdkBridgeFactory(sdkProvider);
  }
}

/*
 * Builds a ReturnIntentHandler around a Navigator. get pulls the Navigator from its provider and
 * passes it to newInstance.
 */
package app.navigation3;

import chat.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SourceHelperFactory implements Factory<ReturnIntentHandler> {
  private final Provider<Navigator> sourceProvider;

  private SourceHelperFactory(Provider<Navigator> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static SourceHelperFactory create(Provider<Navigator> sourceProvider) {
    return new SourceHelperFactory(sourceProvider);
  }

  public static ReturnIntentHandler newInstance(Navigator source) {
    return new ReturnIntentHandler(source);
  }

  @Override
  public ReturnIntentHandler get() {
    // There is no caching here, so each call constructs a fresh handler.
    return newInstance(sourceProvider.get());
  }
}

/*
 * Supplies DisplayNameFlowUseCase objects from a CoroutineDispatchers provider and a
 * DisplayNameProvider provider. create keeps both providers. get resolves them on each call,
 * dispatchers first, and passes the values to newInstance. newInstance invokes the
 * DisplayNameFlowUseCase constructor and can be called directly by code that already holds both
 * values.
 */
package app.chat.flows;

import app.factories.CoroutineDispatchers;

import com.yandex.messaging.internal.displayname.DisplayNameProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisplayNameFactory implements Factory<DisplayNameFlowUseCase> {
  private final Provider<CoroutineDispatchers> chatSource;

  private final Provider<DisplayNameProvider> nameResolver;

  private DisplayNameFactory(Provider<CoroutineDispatchers> chatSource,
      Provider<DisplayNameProvider> nameResolver) {
    this.chatSource = chatSource;
    this.nameResolver = nameResolver;
  }

  @Override
  public DisplayNameFlowUseCase get() {
    return newInstance(chatSource.get(), nameResolver.get());
  }

  public static DisplayNameFactory create(Provider<CoroutineDispatchers> chatSource,
      Provider<DisplayNameProvider> nameResolver) {
    return new DisplayNameFactory(chatSource, nameResolver);
  }

  public static DisplayNameFlowUseCase newInstance(CoroutineDispatchers chatSource,
      DisplayNameProvider nameResolver) {
    return new DisplayNameFlowUseCase(chatSource, nameResolver);
  }
}

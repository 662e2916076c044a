/*
 * Dagger factory that builds an ActionHandler from two providers. Each get() reads a fresh value
 * from both providers, casts them to IntentParser and MessagingActionPerformer, and passes them to
 * newInstance, so every call returns a new ActionHandler.
 */
package actions;

import com.yandex.messaging.action.MessagingActionPerformer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionHandlerFactory implements Factory<ActionHandler> {
  private final Provider navigatorProvider;

  private final Provider performerProvider;

  private ActionHandlerFactory(Provider navigatorProvider, Provider performerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.performerProvider = performerProvider;
  }

  public static ActionHandler newInstance(IntentParser navigatorProvider,
      MessagingActionPerformer performerProvider) {
    return new ActionHandler(navigatorProvider, performerProvider);
  }

  @Override
  public ActionHandler get() {
    // navigatorProvider supplies the IntentParser and performerProvider the
    // MessagingActionPerformer. The fields are raw Provider, so each value is cast here to the
    // type that newInstance expects.
    return newInstance((IntentParser) navigatorProvider.get(), (MessagingActionPerformer) performerProvider.get());
  }

  public static ActionHandlerFactory create(Provider navigatorProvider,
      Provider performerProvider) {
    return new ActionHandlerFactory(navigatorProvider, performerProvider);
  }
}

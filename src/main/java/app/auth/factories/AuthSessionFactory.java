/*
 * Dagger factory that builds a ChannelCreationAuthBrick from six providers. The create method only
 * stores the providers. Each get call then pulls a fresh value from every provider and hands them
 * to newInstance, which calls the brick's constructor directly. Nothing is cached here, so whether
 * instances are shared depends entirely on the providers passed in.
 */
package app.auth.factories;

import app.auth2.AuthStarterBrick;
import app.chat.state.ChatRequestState;
import app.navigation3.Router;

import com.yandex.messaging.internal.auth.AuthApi;
import com.yandex.messaging.internal.auth.AuthStorage;
import com.yandex.messaging.internal.auth.AuthorizationObservable;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthSessionFactory implements Factory<ChannelCreationAuthBrick> {
   private final Provider<AuthorizationObservable> observableProvider;
   private final Provider<AuthApi> tokenProvider;
   private final Provider<AuthStarterBrick> storeProvider;
   private final Provider<ChatRequestState> clockProvider;
   private final Provider<AuthStorage> stateProvider;
   private final Provider<Router> configProvider;

   private AuthSessionFactory(Provider<AuthStarterBrick> storeProvider, Provider<AuthorizationObservable> observableProvider, Provider<AuthStorage> stateProvider, Provider<AuthApi> tokenProvider, Provider<ChatRequestState> clockProvider, Provider<Router> configProvider) {
      this.storeProvider = storeProvider;
      this.observableProvider = observableProvider;
      this.stateProvider = stateProvider;
      this.tokenProvider = tokenProvider;
      this.clockProvider = clockProvider;
      this.configProvider = configProvider;
   }

   /**
    * Parameters come in the brick's constructor order, starter brick first and router last, which
    * is not the order the fields are declared in. The get method relies on this order when it
    * forwards the values.
    */
   public static AuthSessionFactory create(Provider<AuthStarterBrick> storeProvider, Provider<AuthorizationObservable> observableProvider, Provider<AuthStorage> stateProvider, Provider<AuthApi> tokenProvider, Provider<ChatRequestState> clockProvider, Provider<Router> configProvider) {
      return new AuthSessionFactory(storeProvider, observableProvider, stateProvider, tokenProvider, clockProvider, configProvider);
   }

   public static ChannelCreationAuthBrick newInstance(AuthStarterBrick starterBrick, AuthorizationObservable observable, AuthStorage storage, AuthApi api, ChatRequestState requestState, Router router) {
      return new ChannelCreationAuthBrick(starterBrick, observable, storage, api, requestState, router);
   }

   @Override
   public ChannelCreationAuthBrick get() {
      // Providers are queried left to right in constructor order. If any provider throws, no brick
      // is built.
      return newInstance(this.storeProvider.get(), this.observableProvider.get(), this.stateProvider.get(), this.tokenProvider.get(), this.clockProvider.get(), this.configProvider.get());
   }
}

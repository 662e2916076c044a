/*
 * Dependency-injection factory that builds a CallManager from three providers. On every get() it
 * asks each provider for a value and builds a new CallManager. The constructor is private, so
 * create is the only way to obtain the factory. The static newInstance also lets callers construct
 * a CallManager directly from ready objects.
 */
package com.yandex.messaging.internal.authorized.calls;

import android.os.Handler;

import com.yandex.messaging.internal.authorized.UserComponentScheduler;
import com.yandex.messaging.internal.authorized.chat.ChatComponentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallManagerFactory implements Factory<CallManager> {
  private final Provider<UserComponentScheduler> callsHolderProvider;
  
  private final Provider<Handler> handlerProvider;
  
  private final Provider<ChatComponentManager> requesterProvider;
  
  private CallManagerFactory(Provider<Handler> handlerProvider, Provider<UserComponentScheduler> callsHolderProvider, Provider<ChatComponentManager> requesterProvider) {
    this.handlerProvider = handlerProvider;
    this.callsHolderProvider = callsHolderProvider;
    this.requesterProvider = requesterProvider;
  }
  
  public static CallManagerFactory create(Provider<Handler> handlerProvider, Provider<UserComponentScheduler> callsHolderProvider, Provider<ChatComponentManager> requesterProvider) {
    return new CallManagerFactory(handlerProvider, callsHolderProvider, requesterProvider);
  }
  
  public static CallManager newInstance(Handler handler, UserComponentScheduler callsHolder, ChatComponentManager requester) {
    return new CallManager(handler, callsHolder, requester);
  }
  
  /**
   * Resolves the providers in the constructor's order: handler, then scheduler, then chat
   * component manager.
   */
  public CallManager get() {
    return newInstance(this.handlerProvider.get(), this.callsHolderProvider.get(), this.requesterProvider.get());
  }
}

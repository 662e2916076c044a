/*
 * Supplies the ChatRequest for a view: each get() fetches the view arguments Bundle and resolves
 * it through ViewArgumentsModule.provideChatRequest, which delegates to
 * ChatArguments.requestFromArguments.
 */
package com.yandex.messaging.hospice;

import android.os.Bundle;

import com.yandex.messaging.ChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChatRequestFactory implements Factory<ChatRequest> {
  private final Provider<Bundle> argumentsProvider;

  private ChatRequestFactory(Provider<Bundle> argumentsProvider) {
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public ChatRequest get() {
    return provideChatRequest(argumentsProvider.get());
  }

  public static ChatRequestFactory create(Provider<Bundle> argumentsProvider) {
    return new ChatRequestFactory(argumentsProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
   * request is never injected.
   */
  public static ChatRequest provideChatRequest(Bundle arguments) {
    return Preconditions.checkNotNullFromProvides(ViewArgumentsModule.provideChatRequest(arguments));
  }
}

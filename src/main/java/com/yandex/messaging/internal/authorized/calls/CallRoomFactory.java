/*
 * Dependency-injection factory that builds a CallingMessagesSender from a looper and a connection.
 * Both are fetched from their providers on each get() and passed to the static newInstance.
 */
package com.yandex.messaging.internal.authorized.calls;

import android.os.Looper;

import app.alice.encoding.Connection;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CallRoomFactory implements Factory<CallingMessagesSender> {
  private final Provider<Connection> dependencyProvider;
  
  private final Provider<Looper> looperProvider;
  
  /**
   * The connection provider is stored in the field named dependencyProvider. get passes the looper
   * first, which matches the sender's constructor order.
   */
  private CallRoomFactory(Provider<Looper> looperProvider, Provider<Connection> connectionProvider) {
    this.looperProvider = looperProvider;
    this.dependencyProvider = connectionProvider;
  }
  
  public static CallRoomFactory create(Provider<Looper> looperProvider, Provider<Connection> connectionProvider) {
    return new CallRoomFactory(looperProvider, connectionProvider);
  }
  
  public static CallingMessagesSender newInstance(Looper looper, Connection connection) {
    return new CallingMessagesSender(looper, connection);
  }
  
  public CallingMessagesSender get() {
    return newInstance(this.looperProvider.get(), this.dependencyProvider.get());
  }
}

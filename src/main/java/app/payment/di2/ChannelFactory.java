/*
 * Dagger factory for the raw kotlinx Channel type, produced by PaymentModule2.provideChannel. The
 * static create and provideChannel methods mirror the instance path, so generated code can use
 * either one.
 */
package app.payment.di2;

import kotlinx.coroutines.channels.Channel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelFactory implements Factory<Channel> {
  private final PaymentModule2 component;

  public ChannelFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static ChannelFactory create(PaymentModule2 component) {
    return new ChannelFactory(component);
  }

  public static Channel provideChannel(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.provideChannel());
  }

  @Override
  public Channel get() {
    return provideChannel(component);
  }
}

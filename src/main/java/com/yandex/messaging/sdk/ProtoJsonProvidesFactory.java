/*
 * Dagger factory that turns a Moshi instance from its provider into a ProtoJsonMapper via
 * SdkModule2.INSTANCE.provideProtoJsonMapper, with a null check on the result.
 */
package com.yandex.messaging.sdk;

import com.squareup.moshi.Moshi;
import com.yandex.messaging.protojson.ProtoJsonMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProtoJsonProvidesFactory implements Factory<ProtoJsonMapper> {
  private final Provider<Moshi> moshiProvider;

  private ProtoJsonProvidesFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ProtoJsonMapper get() {
    // The Moshi instance is fetched on each call, so the scope of its provider decides whether
    // mappers share one.
    return provideProtoJson(moshiProvider.get());
  }

  public static ProtoJsonProvidesFactory create(Provider<Moshi> moshiProvider) {
    return new ProtoJsonProvidesFactory(moshiProvider);
  }

  public static ProtoJsonMapper provideProtoJson(Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(SdkModule2.INSTANCE.provideProtoJsonMapper(moshi));
  }
}

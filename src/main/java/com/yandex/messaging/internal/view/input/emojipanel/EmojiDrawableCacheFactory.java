/*
 * Dagger factory for EmojiDrawableCache: get pulls a Context from the provider and builds a new
 * cache on every call, while create and newInstance are the static entry points for wiring and for
 * direct construction.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmojiDrawableCacheFactory implements Factory {

   private final Provider<Context> contextProvider;

   private EmojiDrawableCacheFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public EmojiDrawableCache get()  {
      return newInstance(this.contextProvider.get());
   }

   public static EmojiDrawableCacheFactory create(Provider<Context> contextProvider)  {
      return new EmojiDrawableCacheFactory(contextProvider);
   }

   public static EmojiDrawableCache newInstance(Context context)  {

      return new EmojiDrawableCache(context);
   }
}

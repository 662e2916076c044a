/*
 * create wraps a palette provider. Each get takes a palette from that provider and calls
 * newInstance, which code already holding a palette can call directly.
 */
package com.yandex.messaging.internal.avatar;

import app.di.avatar.AvatarPalette;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for AvatarBitmapRenderer; it needs only the avatar palette.
 */
public final class AvatarBitmapRendererFactory implements Factory<AvatarBitmapRenderer> {
   private final Provider<AvatarPalette> palette;

   private AvatarBitmapRendererFactory(Provider<AvatarPalette> palette) {
      this.palette = palette;
   }

   public static AvatarBitmapRendererFactory create(Provider<AvatarPalette> palette) {
      return new AvatarBitmapRendererFactory(palette);
   }

   public static AvatarBitmapRenderer newInstance(AvatarPalette palette) {
      return new AvatarBitmapRenderer(palette);
   }

   @Override
   public AvatarBitmapRenderer get() {
      // Builds a new renderer on every call. Whether the palette is shared depends on the
      // provider.
      return newInstance(this.palette.get());
   }
}

/*
 * Builds a ClipboardCopier2 around an Android ClipboardManager. On each call, get() resolves the
 * manager from its provider and wraps it in a new copier.
 */
package com.yandex.passport.internal.clipboard;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that yields the concrete ClipboardCopier2, not the interface type.
 */
public final class ClipboardCopierFactory implements Factory<ClipboardCopier2> {
  private final Provider<ClipboardManager> clipboardManager;
  
  public ClipboardCopierFactory(Provider<ClipboardManager> clipboardManager) {
    this.clipboardManager = clipboardManager;
  }
  
  public static ClipboardCopierFactory create(Provider<ClipboardManager> clipboardManager) {
    return new ClipboardCopierFactory(clipboardManager);
  }
  
  /**
   * Takes a ClipboardManager that is already resolved, so code outside injection can build a
   * copier directly.
   */
  public static ClipboardCopier2 newInstance(ClipboardManager clipboardManager) {
    return new ClipboardCopier2(clipboardManager);
  }
  
  @Override
  public ClipboardCopier2 get() {
    return newInstance(this.clipboardManager.get());
  }
}

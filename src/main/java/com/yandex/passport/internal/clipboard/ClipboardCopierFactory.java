package com.yandex.passport.internal.clipboard;

import android.content.ClipboardManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that yields the concrete ClipboardCopierImpl, not the interface type.
 */
public final class ClipboardCopierFactory implements Factory<ClipboardCopierImpl> {
  private final Provider<ClipboardManager> clipboardManager;
  
  public ClipboardCopierFactory(Provider<ClipboardManager> clipboardManager) {
    this.clipboardManager = clipboardManager;
  }
  
  public static ClipboardCopierFactory create(Provider<ClipboardManager> clipboardManager) {
    return new ClipboardCopierFactory(clipboardManager);
  }
  
  /**
   * Builds the implementation around the given ClipboardManager. A fresh instance is made per
   * call.
   */
  public static ClipboardCopierImpl newInstance(ClipboardManager clipboardManager) {
    return new ClipboardCopierImpl(clipboardManager);
  }
  
  @Override
  public ClipboardCopierImpl get() {
    return newInstance(this.clipboardManager.get());
  }
}

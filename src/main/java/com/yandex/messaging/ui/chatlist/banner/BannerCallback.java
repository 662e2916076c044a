/*
 * Declares two no-argument callbacks, onDismiss and onRetry, that both return nothing.
 */
package com.yandex.messaging.ui.chatlist.banner;

public interface BannerCallback {
  void onDismiss();
  void onRetry();
}

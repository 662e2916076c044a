/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.yandex.messaging.ui.chatlist.banner;

public interface BannerItem {
}

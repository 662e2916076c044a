/*
 * Single-method interface, so a lambda can implement its onMessage callback.
 */
package com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers;

public interface IxriVoMessageHandler {
    void onMessage(String message);
}

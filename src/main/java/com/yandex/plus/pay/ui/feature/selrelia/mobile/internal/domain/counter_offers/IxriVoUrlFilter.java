/*
 * Single-method URL predicate, so a lambda can implement shouldHandleUrl.
 */
package com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers;

public interface IxriVoUrlFilter {
    boolean shouldHandleUrl(String url);
}

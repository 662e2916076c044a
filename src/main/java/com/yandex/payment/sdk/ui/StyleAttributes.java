/*
 * Exposes the single style resource id chosen for a theme.
 */
package com.yandex.payment.sdk.ui;

public interface StyleAttributes {
    int getStyleResId();

}

/*
 * Empty marker interface: implementing it adds a type but no members.
 */
package com.yandex.payment.sdk.ui.common;

public interface PaymentUiMarker {
}

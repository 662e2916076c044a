/*
 * Exposes the payment SDK EventReporter held by the implementer.
 */
package app.payment2;

import com.yandex.xplat.payment.sdk.EventReporter;

public interface EventReporterHolder {
    EventReporter getEventReporter();
}

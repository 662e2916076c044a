/*
 * Attaches a SelectView2 implementation through whatever implements this binder.
 */
package com.yandex.payment.evsanix.select;

public interface SelectViewBinder {
    void bindView(SelectView2 mView);
}

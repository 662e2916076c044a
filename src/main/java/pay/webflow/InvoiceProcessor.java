/*
 * Suspend-style contract that processes one invoice, completing through the Continuation and
 * possibly throwing CauseException.
 */
package pay.webflow;

import com.yandex.plus.pay.internal.model.BelveRenInvoice;

import exceptions.CauseException;

import kotlin.coroutines.Continuation;

public interface InvoiceProcessor {

    Object process(BelveRenInvoice invoice, Continuation $completion) throws CauseException;
}

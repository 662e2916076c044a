/*
 * Suspend-style contract for handling an invoice, with a listener that receives an invoice through
 * its own suspend call. Both calls complete through a Continuation, and handleInvoice may throw
 * CauseException.
 */
package pay.webflow;

import com.yandex.plus.pay.internal.model.BelveRenInvoice;

import exceptions.CauseException;

import kotlin.coroutines.Continuation;

public interface InvoiceHandler {

    Object handleInvoice(
        BelveRenInvoice invoice,
        InvoiceHandler.WebActionListener actionListener,
        Continuation $completion
    ) throws CauseException;

    public interface WebActionListener {

        Object onInvoice(
            BelveRenInvoice invoice,
            Continuation $completion
        );
    }
}

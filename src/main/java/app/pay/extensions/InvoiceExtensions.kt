/*
 * Classifies an invoice as finished or still in progress by its status. A missing status counts as
 * finished, along with the failed, cancelled and successful outcomes.
 */
package app.pay.extensions

import com.yandex.plus.pay.internal.model.BelveRenInvoice
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.CANCELLED
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.CREATED
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.CREATED_LEGACY
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.FAILED
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.PROVISION_SCHEDULED
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.SCHEDULED
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.STARTED
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.SUCCESS
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.UNKNOWN
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.WAIT_FOR_3DS
import com.yandex.plus.pay.internal.model.BelveRenInvoice.Status.WAIT_FOR_NOTIFICATION

/**
 * The when is an expression, so it must cover every status. Adding a status value stops
 * compilation until that value is placed in one of the two branches.
 */
public val BelveRenInvoice.isFinished: Boolean
    get() = when (invoiceStatus) {
        null, FAILED, CANCELLED, SUCCESS -> true
        // UNKNOWN counts as not finished, unlike a null status.
        CREATED_LEGACY, SCHEDULED, PROVISION_SCHEDULED, STARTED,
        WAIT_FOR_NOTIFICATION, WAIT_FOR_3DS, CREATED, UNKNOWN -> false
    }

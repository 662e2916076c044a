package pay.webflow

import app.payment.flow3.QrCodeParams
import com.yandex.plus.pay.internal.model.BelveRenInvoice
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Обработчик инвойса: при статусе 3DS / wait-for-notification и наличии
 * trust-формы вызывает [onStartWeb] и запоминает, что web-слой открыт;
 * в остальных случаях, если web-слой уже открывался, вызывает [onStopWeb].
 * Вызовы сериализуются через [Mutex].
 */
internal class PayWebActionHandler(
    private val onStartWeb: suspend (String, QrCodeParams?) -> Unit,
    private val onStopWeb: suspend () -> Unit,
) : OutMessageCompanion.WebActionListener {
    private val mutex = Mutex()

    @Volatile
    private var webOpened = false

    /**
     * The mutex makes invoices run one at a time in arrival order, so a stop for a later invoice
     * cannot overlap a start still suspended in onStartWeb.
     */
    override suspend fun handleInvoice(invoice: BelveRenInvoice) = mutex.withLock {
        val isWaitWait = invoice.invoiceStatus == BelveRenInvoice.Status.WAIT_FOR_3DS ||
            invoice.invoiceStatus == BelveRenInvoice.Status.WAIT_FOR_NOTIFICATION
        val trustFormUrl = invoice.trustFormUrl
        if (trustFormUrl != null && isWaitWait) {
            // The flag is set before onStartWeb, so it stays true even if the start throws. It is
            // never reset, so every later non-waiting invoice calls onStopWeb again.
            webOpened = true
            // Without widget QR params, the QR code points at the trust form URL itself.
            val qrCodeUrl = invoice.webWidgetQrCodeParams?.url ?: trustFormUrl
            val qrCodeParams = QrCodeParams(
                url = qrCodeUrl,
                text = invoice.webWidgetQrCodeParams?.underlineText,
            )
            onStartWeb(trustFormUrl, qrCodeParams)
        } else if (webOpened) {
            onStopWeb()
        }
    }
}

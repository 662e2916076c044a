/*
 * Implements ResourceProvider on an Android Context. String lookups go to Context.getString, with
 * any format arguments spread into it, and amounts go to formatSumWithCurrency with the same
 * context and event reporter.
 */
package payment.labels

import android.content.Context
import com.yandex.payment.sdk.ui.formatSumWithCurrency
import com.yandex.xplat.payment.sdk.EventReporter

class ContextResourceProvider(private val context: Context) : ResourceProvider {

    override fun getString(resId: Int): String =
        context.getString(resId)

    override fun getStringFormatted(resId: Int, vararg formatArgs: Any): String =
        context.getString(resId, *formatArgs)

    override fun formatAmount(amount: Double, currency: String, eventReporter: EventReporter): String =
        formatSumWithCurrency(context, amount, currency, eventReporter)
}

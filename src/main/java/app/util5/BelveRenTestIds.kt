/*
 * Joins the analytics strings of test ids with semicolons, in collection order.
 */
package app.util5

import com.yandex.plus.pay.api.analytics.BelveRenTestId

fun Collection<BelveRenTestId>.joinIds(): String = joinToString(";") { it.toAnalyticsString() }

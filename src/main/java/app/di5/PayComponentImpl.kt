/*
 * Implements PayComponent by holding the data, analytics and common dependency modules given to
 * its constructor, with no members of its own.
 */
package app.di5

import app.component.PayComponent
import com.yandex.plus.pay.internal.di.AnalyticsModule
import com.yandex.plus.pay.internal.di.CommonDependencies
import com.yandex.plus.pay.internal.di.DataModule

internal class PayComponentImpl(
    private val dataModule: DataModule,
    private val analyticsModule: AnalyticsModule,
    private val commonDependencies: CommonDependencies
) : PayComponent

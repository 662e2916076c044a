/*
 * A FrameLayout subclass with no added behavior; @JvmOverloads generates the one- and two-argument
 * constructors that XML inflation needs.
 */
package com.yandex.payment.evsanix.bind.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads

internal class PaymentFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)

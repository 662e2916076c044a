package payment.flow

import com.yandex.payment.sdk.core.data.PaymentMethodsFilter

/**
 * tokenizeEnabled can only switch the c() and e() flags on, never off; other fields are copied as
 * is.
 */
internal fun PaymentMethodsFilter.withOverrides(tokenizeEnabled: Boolean) : PaymentMethodsFilter =
    PaymentMethodsFilter(
        this.f(),
        this.b(),
        this.d(),
        this.g(),
        this.c() || tokenizeEnabled,
        this.e() || tokenizeEnabled,
        this.a(),
    )

package com.yandex.plus.pay.internal.model

// Written from its callers (the counter-offer screen's view model and interactor): why a
// counter-offer is asked for, sent to the offers back-end as its code. A reason the screen cannot
// tell is UNEXPECTED.
enum class BelveRenIxriVoReason(val code: String) {
    UNEXPECTED("unexpected"),
}

/*
 * Java view of a Kotlin suspend call: loadCounterOffer takes a Continuation last and returns
 * Object, either the result or a suspension marker.
 */
package com.yandex.plus.pay.ui.feature.selrelia.mobile.internal.domain.counter_offers;

import app.melmenex.SelreliaContext;
import com.yandex.plus.pay.internal.model.BelveRenIxriVoReason;

import kotlin.coroutines.Continuation;

public interface IxriVoSuspendProvider {
    Object loadCounterOffer(
        SelreliaContext selreliaContext,
        BelveRenIxriVoReason reason,
        Continuation cont
    );
}

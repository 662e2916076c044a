package com.yandex.plus.core.paytrace

import android.os.Parcelable

/**
 * A payment result that carries the trace of the payment steps it went through.
 */
public interface PayTraceHolder {
    public val trace: List<Parcelable?>
}

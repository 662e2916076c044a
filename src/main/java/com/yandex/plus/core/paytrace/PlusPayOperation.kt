package com.yandex.plus.core.paytrace

import android.os.Parcelable

/**
 * One step of a subscription payment flow (an offer loaded, a button shown, a payment started,
 * cancelled or failed), as the payment trace records it; parcelable so a flow's steps survive
 * with its state.
 */
interface PlusPayOperation : Parcelable

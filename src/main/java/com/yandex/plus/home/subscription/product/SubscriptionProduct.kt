package com.yandex.plus.home.subscription.product

import android.os.Parcelable

/**
 * Written from its callers: one product a subscription info offers. Pay-trace operations parcel it and read it
 * back through its concrete class.
 */
public interface SubscriptionProduct : Parcelable

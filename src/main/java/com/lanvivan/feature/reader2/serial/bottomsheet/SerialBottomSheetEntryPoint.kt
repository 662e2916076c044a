/*
 * Lets code outside Hilt injection reach the singleton SubscriptionManager. locate resolves this
 * entry point from the application component, and reading the property returns the instance.
 */
package com.lanvivan.feature.reader2.serial.bottomsheet

import android.content.Context
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.subscription.access.SubscriptionManager

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SerialBottomSheetEntryPoint {

    val subscriptionManager: SubscriptionManager

    companion object EntryPointLocator {

        /**
         * Callers must have an Android Context available; any Context can be passed.
         */
        fun locate(context: Context): SerialBottomSheetEntryPoint =
            EntryPointAccessors.fromApplication(context, SerialBottomSheetEntryPoint::class.java)
    }
}

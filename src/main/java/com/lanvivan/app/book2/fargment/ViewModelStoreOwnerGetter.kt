/*
 * Calls the producer and casts its result, so the call throws if that result is not a
 * ViewModelStoreOwner.
 */
package com.lanvivan.app.book2.fargment

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ViewModelStoreOwnerGetter(private val producer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}

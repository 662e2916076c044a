/*
 * Clears the fragment view model's isLoading flag when called.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function1

internal class ResetLoadingFlagCallback(private val fragment: BookFragment) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) = resetLoadingFlag(p1)

    private fun resetLoadingFlag(value: Boolean) {
        // LoadingStateFlowCollector opens its dialog only for true, so writing false here opens
        // none.
        fragment.viewModel.isLoading.value = false
    }

}

package com.lanvivan.app.audio2.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras when it yields any, otherwise the activity's defaults.
class ExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * A producer that is absent or returns null both fall back to the activity's default creation
     * extras, so callers always get non-null extras.
     */
    override fun invoke(): CreationExtras {
        val function = extrasProducer
        return (if (function != null) function() else null) ?: activity.defaultViewModelCreationExtras
    }
}

package com.lanvivan.reader.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A non-null producer takes priority; the activity's default extras are used only otherwise.
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
): Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Falls back to the activity's extras when no producer is given or it yields null
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}

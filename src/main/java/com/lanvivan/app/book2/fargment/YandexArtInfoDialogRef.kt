/*
 * Binds one BookFragment's parameterless dialog method, the one named in the base call, as a
 * Function0 callback.
 */
package com.lanvivan.app.book2.fargment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Делегат на [BookFragment.showYandexArtInfoDialog]
 */
internal class YandexArtInfoDialogRef(bookFragment: BookFragment) :
    FunctionReferenceImpl(
        0, bookFragment, BookFragment::class.java,
        "showYandexArtInfoDialog", "showYandexArtInfoDialog()V", 0
    ),
    Function0<Unit> {

    /**
     * Each call runs that method on the bound fragment.
     */
    override fun invoke() = (receiver as BookFragment).showYandexArtInfoDialog()

}

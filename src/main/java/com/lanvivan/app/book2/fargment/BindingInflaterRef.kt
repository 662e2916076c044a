/*
 * Exposes ActivityIbookBinding.inflate as one shared Function3 that builds the binding from an
 * inflater, an optional parent and an attach flag.
 */
package com.lanvivan.app.book2.fargment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ActivityIbookBinding
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Ссылка на [ActivityIbookBinding.inflate]
 */
internal object BindingInflaterRef :
    FunctionReferenceImpl(
        3, ActivityIbookBinding::class.java, "inflate",
        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/lanvivan/databinding/ActivityIbookBinding;",
        0
    ),
    Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {

    /**
     * As an object it binds no receiver, so the base gets the owning class instead. The arguments
     * pass straight to inflate, and with attachToParent true and a non-null parent the root is
     * added to parent.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityIbookBinding =
        ActivityIbookBinding.inflate(inflater, parent, attachToParent)
}

package com.lanvivan.core.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Inflates the binding once, attached to this view group, when the delegate is created.
 */
fun <VB : ViewBinding> ViewGroup.viewBindingPropertyWithAttach(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> {
    val binding = inflate(LayoutInflater.from(context), this, true)
    return ReadOnlyProperty { _, _ -> binding }
}

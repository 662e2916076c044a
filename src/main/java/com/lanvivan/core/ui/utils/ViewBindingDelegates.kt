package com.lanvivan.core.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * Inflates the binding into this view group once, when the delegate is created.
 */
fun <VB : ViewBinding> ViewGroup.viewBinding(
    inflate: (LayoutInflater, ViewGroup) -> VB
): ReadOnlyProperty<ViewGroup, VB> {
    val binding = inflate(LayoutInflater.from(context), this)
    return ReadOnlyProperty { _, _ -> binding }
}

fun <VB : ViewBinding> ViewGroup.viewBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> {
    val binding = inflate(LayoutInflater.from(context), this, true)
    return ReadOnlyProperty { _, _ -> binding }
}

/**
 * For layouts whose root is a merge tag: the views are added straight into this view group.
 */
fun <VB : ViewBinding> ViewGroup.mergeViewBinding(
    inflate: (LayoutInflater, ViewGroup) -> VB
): ReadOnlyProperty<ViewGroup, VB> = viewBinding(inflate)

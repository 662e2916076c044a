package com.lanvivan.common.android

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import com.lanvivan.core.ui.utils.viewBinding as uiViewBinding

// Built once, in the core UI utilities; these names reach the same delegates.

fun <VB : ViewBinding> ViewGroup.viewBinding(
    inflate: (LayoutInflater, ViewGroup) -> VB
): ReadOnlyProperty<ViewGroup, VB> = uiViewBinding(inflate)

fun <VB : ViewBinding> ViewGroup.viewBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
): ReadOnlyProperty<ViewGroup, VB> = uiViewBinding(inflate)

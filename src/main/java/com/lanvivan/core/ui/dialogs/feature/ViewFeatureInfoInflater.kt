/*
 * Exposes the view binding's two-argument inflate as a function value taking a LayoutInflater and
 * a parent ViewGroup.
 */
package com.lanvivan.core.ui.dialogs.feature

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvivan.core.ui.databinding.ViewFeatureInfoBinding

internal val ViewFeatureInfoInflater: (LayoutInflater, ViewGroup) -> ViewFeatureInfoBinding =
    ViewFeatureInfoBinding::inflate

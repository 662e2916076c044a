/*
 * Adapts the generated header binding's static inflate call into a function value, so it can be
 * passed to the viewBindings delegate of the card header view.
 */
package com.lanvivan.app.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvivan.databinding.ViewCardHeaderBinding

object CardHeaderBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewCardHeaderBinding {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewCardHeaderBinding {
    return ViewCardHeaderBinding.inflate(inflater, parent, attachToParent)
  }
}

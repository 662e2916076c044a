package com.lanvivan.app.views

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanvivan.databinding.ViewCardHeaderBinding

/**
 * This matches the inflate signature that viewBindings expects, so it can be passed as a plain
 * function object.
 */
object CardHeaderBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewCardHeaderBinding {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): ViewCardHeaderBinding {
    return ViewCardHeaderBinding.inflate(p1, p2, p3)
  }
}

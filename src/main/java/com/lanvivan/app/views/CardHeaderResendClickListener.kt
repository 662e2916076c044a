/*
 * Click listener that forwards each click to an optional no-argument callback and does nothing
 * when that callback is null.
 */
package com.lanvivan.app.views

import android.view.View

class CardHeaderResendClickListener(
  private val view: View, private val onClickListener: (() -> Unit)?
) : View.OnClickListener {
  //<editor-fold desc="Click handlers">
  override fun onClick(view: View) {
    onClickListener?.invoke()
  }
  //</editor-fold>
}

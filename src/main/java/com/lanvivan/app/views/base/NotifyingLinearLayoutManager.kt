/*
 * A linear layout manager that runs a callback after its first completed layout pass and never
 * again.
 */
package com.lanvivan.app.views.base

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotifyingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
  private var onFirstLayout: (() -> Unit)? = null
  private var hasLaidOut = false

  fun setOnFirstLayout(onFirstLayout: (() -> Unit)?) {
    this.onFirstLayout = onFirstLayout
  }

  override fun onLayoutCompleted(state: RecyclerView.State?) {
    super.onLayoutCompleted(state)
    // The flag is set even with no callback, so a callback set after the first layout never runs.
    if (! hasLaidOut) {
        onFirstLayout?.invoke()
        hasLaidOut = true
    }
  }
}

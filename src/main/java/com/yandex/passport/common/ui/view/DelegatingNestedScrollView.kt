package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import views.DefaultLayoutViewAttacher
import app.views.LayoutViewAttacher

/**
 * Same forwarding as the horizontal variant; the constructor passes style values in a different
 * order from its parameter list.
 */
class DelegatingNestedScrollView @JvmOverloads constructor(
  context: Context,
  defStyleRes: Int = 0,
  defStyleAttr: Int = 0
) : NestedScrollView(context, null, defStyleAttr), LayoutViewAttacher<FrameLayout.LayoutParams> {
  private val delegate: LayoutViewAttacher<FrameLayout.LayoutParams> = DefaultLayoutViewAttacher(
    context
  ) { x, y -> FrameLayout.LayoutParams(x, y) }

  init {
    // Registers this view as the manager for attached children.
    attachToManager(this)
  }

  override fun createLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
    return delegate.createLayoutParams(width, height)
  }

  override val ctx: Context
    get() = context

  override fun View.attachView() {
    with(delegate) { this@attachView.attachView() }
  }

  override fun attachToManager(viewManager: ViewManager) {
    delegate.attachToManager(viewManager)
  }

  override fun <V : View> V.configure(init: V.() -> Unit): V {
    return with(delegate) { this@configure.configure(init) }
  }
}

package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import views.DefaultLayoutViewAttacher
import app.views.LayoutViewAttacher

/**
 * Forwards layout-builder calls to a default attacher that makes frame layout params, matching the
 * single-child scroll container.
 */
class DelegatingHorizontalScrollView(
  context: Context,
  defStyleAttr: Int,
  defStyleRes: Int
) : HorizontalScrollView(context, null, defStyleAttr, defStyleRes), LayoutViewAttacher<FrameLayout.LayoutParams> {

  private val delegate: LayoutViewAttacher<FrameLayout.LayoutParams> = DefaultLayoutViewAttacher(
    context
  ) { x, y -> FrameLayout.LayoutParams(x, y) }

  init {
    // The view registers itself as the manager, so views attached through it become its children.
    attachToManager(this)
  }

  constructor(context: Context) : this(context, 0, 0)

  override val ctx: Context
    get() = context

  override fun createLayoutParams(width: Int, height: Int): FrameLayout.LayoutParams {
    return delegate.createLayoutParams(width, height)
  }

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

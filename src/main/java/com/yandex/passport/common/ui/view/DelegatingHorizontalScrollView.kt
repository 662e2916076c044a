/*
 * A HorizontalScrollView that hands every LayoutViewAttacher call to a LayoutViewAttacherImpl,
 * whose layout params are FrameLayout.LayoutParams. On construction it registers itself with that
 * delegate through attachToManager.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.view.ViewGroup
import views.LayoutViewAttacherImpl
import app.views.LayoutViewAttacher

class DelegatingHorizontalScrollView(
  context: Context,
  defStyleAttr: Int,
  defStyleRes: Int
) : HorizontalScrollView(context, null, defStyleAttr, defStyleRes), LayoutViewAttacher {

  private val delegate: LayoutViewAttacher = LayoutViewAttacherImpl(
    context
  ) { x, y -> FrameLayout.LayoutParams(x, y) }

  /**
   * This runs after delegate is set because property initializers and init blocks execute in
   * declaration order. Moving it above delegate would call it while delegate is still null.
   */
  init {
    attachToManager(this)
  }

  /**
   * Passes no attribute set and zero for both style values.
   */
  constructor(context: Context) : this(context, 0, 0)

  override fun getCtx(): Context = context

  override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams {
    return delegate.createLayoutParams(width, height)
  }

  override fun attachView(view: View) {
    delegate.attachView(view)
  }

  override fun attachToManager(viewManager: ViewManager) {
    delegate.attachToManager(viewManager)
  }

  override fun wrapView(view: View, initializer: Function1<*, *>): View {
    return delegate.wrapView(view, initializer)
  }
}

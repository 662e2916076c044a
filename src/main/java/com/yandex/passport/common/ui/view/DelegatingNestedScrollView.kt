/*
 * A NestedScrollView with the same delegation as the horizontal variant. Every LayoutViewAttacher
 * call goes to a LayoutViewAttacherImpl that builds FrameLayout.LayoutParams, and the view
 * registers itself with the delegate on construction.
 */
package com.yandex.passport.common.ui.view

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import android.view.ViewGroup
import views.LayoutViewAttacherImpl
import app.views.LayoutViewAttacher

class DelegatingNestedScrollView @JvmOverloads constructor(
  context: Context,
  defStyleRes: Int = 0,
  defStyleAttr: Int = 0
) : NestedScrollView(context, null, defStyleAttr), LayoutViewAttacher {
  private val delegate: LayoutViewAttacher = LayoutViewAttacherImpl(
    context
  ) { x, y -> FrameLayout.LayoutParams(x, y) }

  /**
   * This depends on delegate being declared above, because initialization runs top to bottom.
   */
  init {
    attachToManager(this)
  }

  override fun createLayoutParams(width: Int, height: Int): ViewGroup.LayoutParams {
    return delegate.createLayoutParams(width, height)
  }

  override fun getCtx(): Context = context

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

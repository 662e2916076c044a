/*
 * An appcompat Toolbar acting as a BrickHost, passing every host member to a ViewBuilderImpl made
 * with Toolbar's layout-params constructor. On creation it attaches itself as the delegate's view
 * manager, so views built inside it land in this toolbar.
 */
package com.yandex.dsl.views.layouts

import android.content.Context
import android.view.View
import android.view.ViewManager

import androidx.appcompat.widget.Toolbar

import app.view.BrickHost
import app.view.ViewBuilderImpl

class AnkoToolbar(context: Context, defStyleAttr: Int, defStyleRes: Int) :
  Toolbar(context, null, defStyleAttr), BrickHost {

  constructor(context: Context) : this(context, 0, 0)

  private val delegate: BrickHost = ViewBuilderImpl(context, Toolbar::LayoutParams)

  override fun createLayoutParams(width: Int, height: Int): Toolbar.LayoutParams =
    delegate.createLayoutParams(width, height) as Toolbar.LayoutParams

  override val ctx: Context
    get() = context

  override fun View.addToLayout() = with(delegate) { this@addToLayout.addToLayout() }

  override fun attachToManager(viewManager: ViewManager) = delegate.attachToManager(viewManager)

  override fun <T : View> T.applyInit(init: T.() -> Unit): T =
    with(delegate) { this@applyInit.applyInit(init) }

  init {
    // Works only because delegate is declared, and so initialised, above this block.
    attachToManager(this)
  }
}

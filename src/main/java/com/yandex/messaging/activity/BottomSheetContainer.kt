/*
 * Builds the activity's view tree, which is a frame layout holding a fragment container, placed
 * inside a touch-delegating root that gets the common background colour. The init block creates
 * the frame and its child when the builder is constructed. layout() later attaches that same frame
 * to the root, so both container fields exist before layout() runs.
 */
package com.yandex.messaging.activity

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewUtils
import androidx.fragment.app.FragmentContainerView as NavContainer
import com.yandex.dsl.views.layouts.AnkoFrameLayout
import com.yandex.messaging.AppResources
import com.yandex.messaging.R

class BottomSheetContainer constructor(ctx: Context) : ActivityLayoutBuilder(ctx) {
    val bottomsheetContainer: FrameLayout
    val fragmentContainer: NavContainer = NavContainer(ctx)

    init {
        bottomsheetContainer = AnkoFrameLayout(ContextFactory.wrap(this.ctx, 0), 0, 0).apply {
            (this@BottomSheetContainer as? ViewContainer)?.addChild(this)

            id = AppResources.ViewIds.bottomsheet_container

            addChild(fragmentContainer)
            fragmentContainer.applyInit {
                id = com.yandex.messaging.R.id.fragment_container
                // Being clickable, the fragment area consumes touches instead of letting them fall
                // through to views underneath.
                isClickable = true
                // Params are created at WRAP_CONTENT and widened at once, so the container fills
                // the frame.
                layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
                    width = MATCH_PARENT
                    height = MATCH_PARENT
                }
            }
        }
    }


    override fun BrickHost2.layout(): RootContainer {
        return DelegatingTouchLayout(ContextFactory.wrap(this.ctx, 0), 0, 0).apply {
            (this@layout as? ViewContainer)?.addChild(this)
            fitsSystemWindows = false
            ViewUtils.setBackgroundColorAttr(this, R.attr.messagingCommonBackgroundColor)
            addChild(bottomsheetContainer)
            bottomsheetContainer.applyInit {
                // The cast assumes the root hands out CoordinatorLayout params; any other type
                // throws ClassCastException here.
                layoutParams = (createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as CoordinatorLayout.LayoutParams).apply {
                    width = MATCH_PARENT
                    height = MATCH_PARENT
                }
            }
        }
    }
}

/*
 * Builds a starred-messages screen as a vertical linear layout with a back-button toolbar on top
 * and a list below it. The list view is created and configured once during construction, so it
 * already exists when layout() adds it. layout() adds the injected toolbar's root view, sets the
 * toolbar title from a string resource, and then adds the list so that it fills its parent.
 */
package app.chat.di2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.yandex.dsl.views.layouts.AnkoLinearLayout
import com.yandex.messaging.AppResources
import com.yandex.messaging.ui.toolbar.BackButtonToolbar

import app.participants.MessageDividerDecoration
import app.view.ActivityLayoutBuilder
import app.view.BrickHost2
import app.view.ContextFactory
import app.view.ViewContainer
import app.view.ViewUtils
import app.view.createView

import javax.inject.Inject

class StarredMessagesBrick @Inject constructor(
    activity: Activity,
    val toolbarUi: BackButtonToolbar
) : ActivityLayoutBuilder(activity) {
    val recyclerView: RecyclerView

    init {
        val createRecyclerView: (Context, Int, Int) -> RecyclerView = ::createView
        val view = createRecyclerView(ContextFactory.themedContext(ctx, 0), 0, 0)
        // Only builders that collect child views take the created view
        val builder: Any = this
        if (builder is ViewContainer) {
            builder.addChild(view)
        }
        recyclerView = view.apply {
            // The list's size comes from its layout params, not from its items, which later
            // resolve to match-parent.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(activity).apply {
                x3(true)
            }
            s(MessageDividerDecoration(activity))
        }
    }

    override fun BrickHost2.layout(): LinearLayout {
        val layout = AnkoLinearLayout(ContextFactory.themedContext(ctx, 0), 0, 0)
        if (this is ViewContainer) {
            addToParent(layout)
        }
        return layout.apply {
            orientation = LinearLayout.VERTICAL
            // The lambda ignores its arguments and always returns the same toolbar root, so adding
            // it to a second parent would throw.
            val createToolbarView: (Context, Int, Int) -> View = { _, _, _ -> toolbarUi.root }
            addToParent(createToolbarView(ContextFactory.themedContext(ctx, 0), 0, 0))
            ViewUtils.setTextResource(toolbarUi.titleView, AppResources.string.messaging_starred_messages)
            applyInit(recyclerView) { configureFullSize(this) }
        }
    }

    private fun AnkoLinearLayout.configureFullSize(view: RecyclerView) {
        // The wrap-content values are overwritten below; the cast assumes this layout creates
        // LinearLayout params.
        val params = createLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        (params as LinearLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.layoutParams = params
    }
}

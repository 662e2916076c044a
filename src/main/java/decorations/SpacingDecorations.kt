package decorations

import com.lanvivan.app.views.base.LoadableRecyclerView
import helpers.HeaderOffsetHelper

/**
 * The list's start and end spacing, as LoadableRecyclerView.addSpacingDecoration sets its default
 * one, here of [spacing] pixels. Written from its caller (the user screen).
 */
fun LoadableRecyclerView.addSpacingDecoration(spacing: Int): LoadableRecyclerView {
    HeaderOffsetHelper.setStartOffset(this, spacing)
    HeaderOffsetHelper.setEndOffset(this, spacing)
    return this
}

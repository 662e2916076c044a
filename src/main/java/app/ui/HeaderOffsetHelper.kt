/*
 * RecyclerView extensions that attach spacing decorations and return the same view for chaining.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a new decoration on every call with a positive value, so repeated calls stack their
 * offsets; zero or negative does nothing.
 */
fun RecyclerView.addBottomSpacing(spacing: Int): RecyclerView {
    if (spacing > 0) {
        addItemDecoration(BottomSpacingDecoration(spacing))
    }
    return this
}

fun RecyclerView.addTopSpacing(spacing: Int): RecyclerView {
    if (spacing > 0) {
        addItemDecoration(TopSpacingDecoration(spacing))
    }
    return this
}

/**
 * Replaces rather than stacks: removes the first HeaderSpacingDecoration found, then adds one only
 * if spacing is positive, so 0 clears it and a negative value changes nothing.
 */
fun RecyclerView.setHeaderSpacing(spacing: Int): RecyclerView {
    if (spacing >= 0) {
        val index = (0 until itemDecorationCount).indexOfFirst { getItemDecorationAt(it) is HeaderSpacingDecoration }
        if (index != -1) {
            removeItemDecorationAt(index)
        }
        if (spacing > 0) {
            addItemDecoration(HeaderSpacingDecoration(spacing))
        }
    }
    return this
}

fun RecyclerView.setFooterSpacing(spacing: Int): RecyclerView {
    if (spacing >= 0) {
        val index = (0 until itemDecorationCount).indexOfFirst { getItemDecorationAt(it) is FooterSpacingDecoration }
        if (index != -1) {
            removeItemDecorationAt(index)
        }
        if (spacing > 0) {
            addItemDecoration(FooterSpacingDecoration(spacing))
        }
    }
    return this
}

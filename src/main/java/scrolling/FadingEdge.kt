package scrolling

import androidx.recyclerview.widget.RecyclerView

/** Fades the list's top and bottom edges over [length] pixels. */
fun RecyclerView.setupFadingEdge(length: Int) {
    isVerticalFadingEdgeEnabled = true
    setFadingEdgeLength(length)
}

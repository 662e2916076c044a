package geometry

/** A rectangle on screen (left, top, right, bottom), as Compose measures it. */
typealias Bounds = androidx.compose.ui.geometry.Rect

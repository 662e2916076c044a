package geometry

/** A width and height in pixels. */
typealias Size2 = android.util.Size

package geometry

/** A width and height in pixels. */
typealias Size = android.util.Size

/*
 * Models the three absolute path commands that a recorded path keeps. apply replays a segment onto
 * an android Path, and toString writes it as its command letter followed by space-separated
 * coordinates, so MoveSegment(1f, 2f) becomes "M1.0 2.0". Segments end with no separator, so a
 * sequence of them joins into one string in which each letter starts the next command.
 */
package app.drawing2

import android.graphics.Path

sealed class PathSegment {
    abstract fun apply(path: Path)

    class MoveSegment(
        private val x: Float,
        private val y: Float
    ) : PathSegment() {

        override fun apply(path: Path) {
            path.moveTo(x, y)
        }

        // Float.compareTo orders totally, so NaN equals NaN and 0.0 differs from -0.0, matching
        // Float.hashCode below so that equal segments hash alike.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoveSegment) return false

            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }

        override fun toString(): String {
            return "M$x $y"
        }
    }

    class LineSegment(
        private val x: Float,
        private val y: Float
    ) : PathSegment() {

        override fun apply(path: Path) {
            path.lineTo(x, y);
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LineSegment) return false

            if (x.compareTo(other.x) != 0) return false
            if (y.compareTo(other.y) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = x.hashCode()
            result = 31 * result + y.hashCode()
            return result
        }

        override fun toString(): String {
            return "L$x $y"
        }
    }

    /**
     * x1, y1 are the control point and x2, y2 the end point, in the argument order Path.quadTo
     * takes.
     */
    class QuadSegment(
        private val x1: Float,
        private val y1: Float,
        private val x2: Float,
        private val y2: Float,
    ) : PathSegment() {
        override fun apply(path: Path) {
            path.quadTo(x1, y1, x2, y2)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is QuadSegment) return false

            if (x1.compareTo(other.x1) != 0) return false
            if (y1.compareTo(other.y1) != 0) return false
            if (x2.compareTo(other.x2) != 0) return false
            if (y2.compareTo(other.y2) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = x1.hashCode()
            result = 31 * result + y1.hashCode()
            result = 31 * result + x2.hashCode()
            result = 31 * result + y2.hashCode()
            return result
        }

        /**
         * Writes all four coordinates in constructor order, which is the operand order
         * PathSegmentParser reads back for 'Q'.
         */
        override fun toString(): String {
            return "Q$x1 $y1 $x2 $y2"
        }
    }
}

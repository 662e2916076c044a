/*
 * Keeps a list of segments in step with the native path. moveTo, lineTo and quadTo append a
 * segment and then delegate to Path, and reset clears both. The remaining overrides throw through
 * PathSegmentParser.unsupported, so none of those operations reaches the native path without a
 * record. toString joins the segments into text, and parse rebuilds a path from such text by
 * replaying each parsed segment through the same overrides. copyFrom replays segments the same
 * way, so a copy records and draws alike.
 */
package app.drawing2

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import checks.Assertions

/**
 * A [Path] that records its absolute move, line and quad segments so it can be copied
 * and written out as text. All other path operations are unsupported.
 */
class RecordingPath() : Path() {

    /**
     * Absolute-coordinate commands in call order; toString and copyFrom read only this list, never
     * the native path.
     */
    private val segments = ArrayList<PathSegment>()

    constructor(src: RecordingPath) : this() {
        copyFrom(src)
    }

    /**
     * Resetting first makes the copy replace any existing content. Replaying through apply goes
     * through this object's overrides, so both the list and the native path are rebuilt.
     */
    fun copyFrom(src: RecordingPath) {
        reset()

        for (segment in src.segments) {
            segment.apply(this)
        }
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        segments += PathSegment.QuadSegment(x1, y1, x2, y2)
        super.quadTo(x1, y1, x2, y2)
    }

    override fun lineTo(x: Float, y: Float) {
        segments += PathSegment.LineSegment(x, y)
        super.lineTo(x, y)
    }

    override fun moveTo(x: Float, y: Float) {
        segments += PathSegment.MoveSegment(x, y)
        super.moveTo(x, y)
    }

    /**
     * Clearing the list here keeps toString and copies empty after a reset, just like the native
     * path.
     */
    override fun reset() {
        segments.clear()
        super.reset()
    }

    /**
     * Circles, ovals, rectangles, arcs, added paths and transforms have no PathSegment form, so
     * they throw UnsupportedOperationException instead of changing the native path alone.
     */
    override fun addCircle(x: Float, y: Float, radius: Float, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addOval(oval: RectF, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addOval(left: Float, top: Float, right: Float, bottom: Float, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addPath(src: Path, dx: Float, dy: Float) {
        PathSegmentParser.unsupported()
    }

    override fun addPath(src: Path, matrix: Matrix) {
        PathSegmentParser.unsupported()
    }

    override fun addRect(rect: RectF, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addRect(left: Float, top: Float, right: Float, bottom: Float, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addRoundRect(rect: RectF, rx: Float, ry: Float, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addRoundRect(rect: RectF, radii: FloatArray, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addRoundRect(left: Float, top: Float, right: Float, bottom: Float, radii: FloatArray, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, dir: Direction) {
        PathSegmentParser.unsupported()
    }

    override fun addArc(oval: RectF, startAngle: Float, sweepAngle: Float) {
        PathSegmentParser.unsupported()
    }

    override fun addArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float) {
        PathSegmentParser.unsupported()
    }

    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) {
        PathSegmentParser.unsupported()
    }

    override fun arcTo(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) {
        PathSegmentParser.unsupported()
    }

    override fun addPath(src: Path) {
        PathSegmentParser.unsupported()
    }

    /**
     * Relative commands are refused too, because segments store only absolute coordinates.
     */
    override fun rCubicTo(
        dx1: Float,
        dy1: Float,
        dx2: Float,
        dy2: Float,
        dx3: Float,
        dy3: Float
    ) {
        PathSegmentParser.unsupported()
    }

    override fun rLineTo(dx: Float, dy: Float) {
        PathSegmentParser.unsupported()
    }

    override fun rMoveTo(dx: Float, dy: Float) {
        PathSegmentParser.unsupported()
    }

    override fun rQuadTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        PathSegmentParser.unsupported()
    }

    override fun transform(matrix: Matrix, dst: Path?) {
        PathSegmentParser.unsupported()
    }

    override fun cubicTo(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        PathSegmentParser.unsupported()
    }

    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float) {
        PathSegmentParser.unsupported()
    }

    override fun transform(matrix: Matrix) {
        PathSegmentParser.unsupported()
    }

    /**
     * Segments are appended with no separator, and each command letter marks where the next
     * begins. An empty path gives an empty string.
     */
    override fun toString(): String {
        return segments.fold(StringBuilder()) { acc, pathSegment ->
            acc.append(pathSegment.toString())
        }.toString()
    }

    companion object PathParser {
        /**
         * Example: "M1.0 2.0L3.0 4.0" starts at 0 on 'M'; findNextCommand stops at index 8 on 'L',
         * giving "M1.0 2.0", and the next pass runs from 8 to the end at 16. If the character at a
         * range start is not a letter, the loop stops and the path built so far is returned.
         */
        fun parse(path: String): RecordingPath {
            var startOfRange = 0
            val segments = RecordingPath()

            while (startOfRange < path.length) {
                val startingChar = path[startOfRange]
                Assertions.assertTrue("Expected letter, got $startingChar", startingChar.isLetter())

                if (!startingChar.isLetter()) {
                    break
                }

                val endCommandIndex = findNextCommand(path, startOfRange + 1)

                val segmentText = path.substring(startOfRange, endCommandIndex)
                val subpath = PathSegmentParser.parseSegment(segmentText)
                // Applying to the new RecordingPath goes through its overrides, so the result
                // records the segment as well as drawing it.
                subpath.apply(segments)
                startOfRange = endCommandIndex
            }

            return segments
        }

        /**
         * Returns the index of the first letter at or after startOfRange, or the string length
         * when none follows.
         */
        private fun findNextCommand(path: String, startOfRange: Int): Int {
            var nextStartCompute = startOfRange

            while (
                nextStartCompute < path.length && !path[nextStartCompute].isLetter()
            ) {
                nextStartCompute++
            }

            return nextStartCompute
        }
    }
}

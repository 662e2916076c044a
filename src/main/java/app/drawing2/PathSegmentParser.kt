/*
 * Turns one command string such as "Q1.0 2.0 3.0 4.0" into a PathSegment: the first character
 * picks the type, and the rest is split on single spaces into floats.
 */
package app.drawing2

object PathSegmentParser {

    fun parseSegment(s: String): PathSegment {
        return buildSegment(s)
    }

    fun unsupported(): Nothing {
        throwUnsupported()
    }

    private fun buildSegment(s: String): PathSegment {
        val operands = parseNumbers(s)

        // Operands are parsed before the letter is checked, so a malformed number throws
        // NumberFormatException even for an unknown letter; surplus operands are ignored.
        return when (val operation = s[0]) {
            'M' -> {
                val x = operands[0]
                val y = operands[1]
                PathSegment.MoveSegment(x, y)
            }

            'L' -> {
                val x = operands[0]
                val y = operands[1]
                PathSegment.LineSegment(x, y)
            }

            'Q' -> {
                val x1 = operands[0]
                val y1 = operands[1]
                val x2 = operands[2]
                val y2 = operands[3]
                PathSegment.QuadSegment(x1, y1, x2, y2)
            }

            else -> {
                error("Unknown operation $operation")
            }
        }
    }

    private fun parseNumbers(s: String): List<Float> {
        // Two spaces in a row, or a space after the letter, give an empty piece that toFloat
        // rejects.
        return s.substring(1).split(' ').map { it.toFloat() }
    }

    private fun throwUnsupported(): Nothing {
        throw UnsupportedOperationException("Operation is not yet supported.")
    }
}

package app.fontscale

internal object FontScaleMath {
    /**
     * Maps value from [inStart, inEnd] onto [outStart, outEnd], clamped to that range.
     */
    fun lerp(outStart: Float, outEnd: Float, inStart: Float, inEnd: Float, value: Float): Float {
        val fraction = if (inEnd == inStart) 1f else ((value - inStart) / (inEnd - inStart)).coerceIn(0f, 1f)
        return outStart + (outEnd - outStart) * fraction
    }
}

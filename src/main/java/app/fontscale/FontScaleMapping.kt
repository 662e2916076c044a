package app.fontscale

/**
 * Converts between sp and dp for one font scale.
 */
interface FontScaleMapping {
    fun dpToSp(dp: Float): Float

    fun spToDp(sp: Float): Float
}

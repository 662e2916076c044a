package app.time

/** The time helpers of this package under the object name their callers use. */
object TimeUtils {

    @JvmStatic
    fun nowMillis(): Long = app.time.nowMillis()

    @JvmStatic
    fun nowSeconds(): Long = app.time.nowSeconds()

    @JvmStatic
    fun secondsToMillis(seconds: Long): Long = seconds.millis()
}

package app.fps

/**
 * One FPS measurement of [FpsCounter]: long frames took over 25 ms, critical ones over 100 ms.
 */
data class FpsResult(
    val fps: Int,
    val fpsLite: Int,
    val framesCount: Int,
    val longFrames: Int,
    val criticalFrames: Int,
    val longestFrameTime: Long,
    val refreshRate: Int,
)

package images

/**
 * Warms the image cache for a cover before it is shown; callers pass the cover's url, null when
 * there is none.
 */
interface ImagePreloaderContract {
    fun preload(url: String?)
}

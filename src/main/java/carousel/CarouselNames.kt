package carousel

/**
 * Соглашение по именованию на основе корневого имени
 */
abstract class CarouselNames(val root: String) {

    val carouselName = "${root}_Carousel"

    /**
     * For root "Home" and index 3 this gives "Home_Carousel_Item3".
     */
    fun itemName(index: Int) = "${carouselName}_Item$index"
}

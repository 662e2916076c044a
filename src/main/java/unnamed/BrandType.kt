/*
 * Pairs each brand with the lowercase string used as its event value.
 */
package unnamed

enum class BrandType(val eventValue: String) {
    Yandex("yandex"),
    Yango("yango")
}

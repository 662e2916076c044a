/*
 * Exposes twelve Int values through companion accessors that each forward to the matching
 * PlatformValues function, plus two small helpers. The class is abstract and holds only a
 * companion object, so callers use Constants.firstValue() and the like without an instance.
 */
package app.values

abstract class Constants {

    companion object {
        fun firstValue(): Int {
            return PlatformValues.first()
        }

        fun secondValue(): Int {
            return PlatformValues.second()
        }

        fun thirdValue(): Int {
            return PlatformValues.third()
        }

        fun fourthValue(): Int {
            return PlatformValues.fourth()
        }

        fun fifthValue(): Int {
            return PlatformValues.fifth()
        }

        fun sixthValue(): Int {
            return PlatformValues.sixth()
        }

        fun seventhValue(): Int {
            return PlatformValues.seventh()
        }

        fun eighthValue(): Int {
            return PlatformValues.eighth()
        }

        fun ninthValue(): Int {
            return PlatformValues.ninth()
        }

        fun tenthValue(): Int {
            return PlatformValues.tenth()
        }

        fun eleventhValue(): Int {
            return PlatformValues.eleventh()
        }

        fun twelfthValue(): Int {
            return PlatformValues.twelfth()
        }

        /**
         * JvmStatic lets Java call these as static methods on Constants, and identity returns x
         * unchanged.
         */
        @JvmStatic
        fun identity(x: Int) = x

        @JvmStatic
        fun isSame(a: Int, b: Int) = a == b
    }
}

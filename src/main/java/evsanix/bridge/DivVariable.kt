/*
 * Models a named variable with a typed value. Eight data classes implement the interface, one per
 * value type, each narrowing value from Any? to a non-null type. Equality checks class, name and
 * value, so LongVariable("n", 1) never equals DoubleVariable("n", 1.0).
 */
package evsanix.bridge

import android.net.Uri

interface DivVariable {

    val name: String
    val value: Any?

    data class StringVariable(override val name: String, override val value: String) : DivVariable {
        override fun toString(): String = "String(name=$name, value=$value)"
    }
    data class LongVariable(override val name: String, override val value: Long) : DivVariable {
        override fun toString(): String = "Long(name=$name, value=$value)"
    }
    data class BooleanVariable(override val name: String, override val value: Boolean) : DivVariable {
        override fun toString(): String = "Boolean(name=$name, value=$value)"
    }
    data class DoubleVariable(override val name: String, override val value: Double) : DivVariable {
        override fun toString(): String = "Double(name=$name, value=$value)"
    }
    data class UriVariable(override val name: String, override val value: Uri) : DivVariable {
        override fun toString(): String = "Uri(name=$name, value=$value)"
    }
    data class ColorVariable(override val name: String, override val value: Int) : DivVariable {
        override fun toString(): String = "Color(name=$name, value=$value)"
    }
    /**
     * The star projection leaves element types unchecked, and equality compares list or map
     * contents through their own equals.
     */
    data class ArrayVariable(override val name: String, override val value: List<*>) : DivVariable {
        override fun toString(): String = "Array(name=$name, value=$value)"
    }
    data class DictVariable(override val name: String, override val value: Map<*, *>) : DivVariable {
        override fun toString(): String = "Dict(name=$name, value=$value)"
    }
}

package app.dalsania.convert

import java.math.BigDecimal
import java.math.BigInteger

/**
 * Reads a value of a template's data as a primitive; null when the value has no such reading.
 */
interface ValueConverter {
    fun toBoolean(value: Any): Boolean?
    fun toByte(value: Any): Byte?
    fun toShort(value: Any): Short?
    fun toInt(value: Any): Int?
    fun toLong(value: Any): Long?
    fun toFloat(value: Any): Float?
    fun toDouble(value: Any): Double?
    fun toChar(value: Any): Char?
    fun toString(value: Any): String?
    fun toBigInteger(value: Any): BigInteger?
    fun toBigDecimal(value: Any): BigDecimal?
}

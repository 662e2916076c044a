package meldedor

/**
 * Громкость Глагола.
 *
 * Внимание: это не уровень системного микшера приложения!
 *
 * Границы: 0.0..1.0
 * Базовый (единичный) шаг: ±1 → 0.1
 *
 * Значение может приходить из системного микшера (0..10), тогда оно делится на 10,
 * например: 7/10.
 */
@JvmInline
value class MeldedorVolume private constructor(val value: Double) {
    companion object {

        /**
         * Нулевая громкость.
         */
        val zero = MeldedorVolume(0.0)

        /**
         * Создаёт [MeldedorVolume] из Double, ограничивая его 0.0..1.0.
         */
        fun fromDouble(value: Double): MeldedorVolume {
            // Out-of-range input is clamped rather than rejected, so NaN is the only value that
            // escapes the bounds.
            return MeldedorVolume(value.coerceIn(0.0..1.0))
        }

        /**
         * fromPercent(0)   -> 0.0
         * fromPercent(7)   -> 0.7
         * fromPercent(150) -> 1.0
         * fromPercent(-42) -> 0.0
         */
        fun fromPercent(value: Int): MeldedorVolume {
            // Если value — Int-уровень (0..10), используем 10 как "максимум"
            val v: Double = value / 10.0
            // Clamping keeps values outside 0..10 at a bound, so 150 gives 1.0 and -42 gives 0.0.
            return MeldedorVolume(v.coerceIn(0.0..1.0))
        }
    }
}

package meldedor

/**
 * Громкость телефона/приложения в системных "шагах".
 *
 * Границы: 0..10
 * Базовый (единичный) шаг: ±1
 */
@JvmInline
value class AppVolume private constructor(val value: Int) {

    companion object {
        /**
         * Создаёт [AppVolume] из доли 0.0..1.0: переводит её в шаги и ограничивает 0..10.
         */
        fun fromFraction(value: Double): AppVolume {
            // Truncates toward zero before clamping, so 0.79 gives 7 steps and 1.5 gives 10.
            val percent: Int = (value * 10)
                .toInt()
                .coerceIn(0..10)
            return AppVolume(percent)
        }

        /**
         * Создаёт [AppVolume] из уровня, ограничивая его 0..10.
         */
        fun fromLevel(level: Int): AppVolume {
            // Out-of-range levels are clamped, never rejected: 15 gives 10 and -3 gives 0.
            val clamped = level.coerceIn(0..10)
            return AppVolume(clamped)
        }
    }
}

package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Интерфейс используется для сериализации аргументов в [Bundle] и их
 * восстановления из него.
 */
interface BundleCodec<T> {
    /**
     * Ключ, используемый методом для сериализации.
     */
    val key: String

    /**
     * Записывает значение в [Bundle].
     *
     * @param bundle коробка для сериализации
     * @param value  значение аргумента
     */
    fun write(bundle: Bundle, value: T)

    /**
     * Читает значение из [Bundle].
     *
     * @param bundle коробка с аргументом
     * @return десериализованный аргумент
     */
    fun read(bundle: Bundle): T
}

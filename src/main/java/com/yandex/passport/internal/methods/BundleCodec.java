package com.yandex.passport.internal.methods;

import android.os.Bundle;

/**
 * Интерфейс используется для сериализации аргументов в [Bundle] и их
 * восстановления из него.
 */
public interface BundleCodec {

    /**
     * Ключ, используемый методом для сериализации.
     */
    String getKey();

    /**
     * Записывает значение в [Bundle].
     *
     * @param bundle коробка для сериализации
     * @param value  значение аргумента
     */
    void write(Bundle bundle, Object value);

    /**
     * Читает значение из [Bundle].
     *
     * @param bundle коробка с аргументом
     * @return десериализованный аргумент
     */
    Object read(Bundle bundle);
}

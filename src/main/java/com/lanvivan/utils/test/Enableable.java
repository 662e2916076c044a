package com.lanvivan.utils.test;

/**
 * Интерфейс для объектов, которые могут быть включены/выключены
 */
public interface Enableable {
    /**
     * Получает текущее состояние enabled
     */
    boolean getEnabled();

    /**
     * Устанавливает состояние enabled
     */
    void setEnabled(boolean enabled);
}

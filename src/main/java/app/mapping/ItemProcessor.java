package app.mapping;

import app.permissions.PermissionInterceptorContext;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Процессор элементов списка.
 */
public interface ItemProcessor {
    /**
     * Обрабатывает элементы списка
     * @param items входные данные
     * @param context контекст разрешений
     * @return обработанный список
     */
    List transform(List items, PermissionInterceptorContext context);

    /**
     * Обрабатывает элементы списка в корутине
     * @param items входные данные
     * @param context контекст разрешений
     * @param continuation продолжение корутины
     */
    Object transformSuspend(List items, PermissionInterceptorContext context, Continuation continuation);
}

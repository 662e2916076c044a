package app.contract;

import app.book.model.Book;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Контракт модуля, который владеет состоянием и реагирует на события.
 *
 * Вход: события `StateEvent`, слушатель результатов, флаг загрузки.
 * <br/>
 * Как работает: потребитель шлёт события в `submit`, читает `state`, может переключить загрузку
 * через `setLoading` и задать слушатель результатов через `setResultListener`.
 */

public interface StateHandler
{
    /**
     * Takes a boxed Boolean, so callers may pass null; how null is treated is left to the
     * implementation.
     */
    void setLoading(Boolean loading);

    /**
     * The listener is a raw Function1, so the result type is not checked at compile time.
     */
    void setResultListener(Function1 listener);

    void submit(Book event);

    /**
     * Returns a flow of state that consumers observe rather than a snapshot value.
     */
    Flow getState();
}

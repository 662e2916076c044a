/*
 * Declares a generic callback in which onError receives a value of type E and onSuccess receives a
 * result of type T.
 */
package com.yandex.payment.sdk.core.utils;

public interface PaymentCallback<T, E> {

    void onError(E error);

    void onSuccess(T t);
}

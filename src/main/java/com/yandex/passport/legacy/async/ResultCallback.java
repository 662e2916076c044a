/*
 * Receives a single result or error object passed on by AsyncTask2.
 */
package com.yandex.passport.legacy.async;

public interface ResultCallback {
    void call(Object result);
}

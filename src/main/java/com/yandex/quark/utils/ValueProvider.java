/*
 * Supplier with one method, invoke, which takes no arguments and returns an Object.
 */
package com.yandex.quark.utils;

public interface ValueProvider {
    Object invoke();
}

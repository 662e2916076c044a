/*
 * Transforms a task result; in flatMap, it must return a Task2.
 */
package com.yandex.passport.legacy.async;

public interface Mapper {
    Object call(Object result);
}

/*
 * Checked exception type that adds no state or behavior to Exception.
 */
package com.yandex.passport.data.exceptions;

public final class DataLoadException extends Exception {
}

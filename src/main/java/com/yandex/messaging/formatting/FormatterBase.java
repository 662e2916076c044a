/*
 * Empty abstract base type with no members of its own.
 */
package com.yandex.messaging.formatting;

public abstract class FormatterBase {
}

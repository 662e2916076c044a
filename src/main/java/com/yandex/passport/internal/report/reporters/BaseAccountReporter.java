/*
 * Empty abstract class; it declares no fields, methods or constructors of its own.
 */
package com.yandex.passport.internal.report.reporters;

public abstract class BaseAccountReporter {
}

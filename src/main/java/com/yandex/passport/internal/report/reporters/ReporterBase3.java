/*
 * An empty abstract class with no fields or methods, so subclasses inherit no behaviour from it.
 */
package com.yandex.passport.internal.report.reporters;

public abstract class ReporterBase3 {
}

/*
 * Lists three outcomes a resolving step can report: resolved, not resolved or consumed.
 */
package com.lanvivan.feature.reader2.ui.presenter.exception.base

enum class ErrorResolvingResult {
    RESOLVED,
    NOT_RESOLVED,
    CONSUMED,
}

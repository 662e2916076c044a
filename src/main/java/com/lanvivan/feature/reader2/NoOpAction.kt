/*
 * Singleton () -> Unit that does nothing when invoked, usable as a placeholder callback.
 */
package com.lanvivan.feature.reader2

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}

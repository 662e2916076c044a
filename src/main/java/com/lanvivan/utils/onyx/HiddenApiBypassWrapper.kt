/*
 * Exposes addHiddenApiExemptions as an empty call that does nothing.
 */
package com.lanvivan.utils.onyx

object HiddenApiBypassWrapper {
    // No-op
    fun addHiddenApiExemptions() {
    }
}

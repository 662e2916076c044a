/*
 * Declares one read-write Boolean flag, enabled, that implementing classes must provide.
 */
package com.lanvivan.utils.test

interface LeakCanaryProxy {
    var enabled: Boolean
}

/*
 * Creates boolean and string flags from a name and default value, and keeps one boolean flag,
 * xflags.flush.enabled, defaulting to false, exposed through flushFlag.
 */
package com.yandex.xplat.xflags

class FlagDefinitions {
    companion object {
        private val flushEnabledFlag = newBooleanFlag("xflags.flush.enabled", false)

        val flushFlag: BooleanFlag get() {
            return this.flushEnabledFlag
        }

        fun newBooleanFlag(name: String, defaultValue: Boolean): BooleanFlag {
            return BooleanFlag(name, defaultValue)
        }

        fun newStringFlag(name: String, defaultValue: String): StringFlag {
            return StringFlag(name, defaultValue)
        }
    }
}

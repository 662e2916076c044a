/*
 * Evaluates to the fixed version it was built with and ignores the map passed to evaluate.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.ExpressionWrapper

open class FlagsVariableResolver(private val version: VersionValue) : FlagFunction {
    override fun evaluate(map: MutableMap<Any?, Any?>?): FlagValue? {
        return ExpressionWrapper(FlagValue.version(this.version), null).tryGetValue() as FlagValue?
    }
}

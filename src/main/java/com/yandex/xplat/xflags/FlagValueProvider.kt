/*
 * Evaluator that returns the flag's stored value, ignoring the enabled argument.
 */
package com.yandex.xplat.xflags

class FlagValueProvider: FlagEvaluator {
    override fun evaluate(flag: Flag<*>, enabled: Boolean): Any? {
        return flag.value
    }
}

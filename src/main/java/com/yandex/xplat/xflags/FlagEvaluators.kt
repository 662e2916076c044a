package com.yandex.xplat.xflags

/**
 * The evaluator every flag reads its enabled and disabled values through: the flag's own value,
 * as [FlagValueProvider] gives it.
 */
object FlagEvaluators {
    private val instance: FlagEvaluator = FlagValueProvider()

    fun getInstance(): FlagEvaluator = instance
}

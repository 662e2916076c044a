/*
 * Creates ComposableLambdaImpl instances directly or through a Composer, reusing a stored instance
 * when one is found. It also provides shift helpers that place a small value into a 3-bit slot of
 * an Int.
 */
package app.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.H0_2
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.currentComposer

object ComposableLambdas {
    private val Placeholder = Any()
    fun composableLambda(i: Int, tracked: Boolean, block: Any?): ComposableLambda {
        return ComposableLambdaImpl(i, tracked, block)
    }

    fun rememberComposableLambda(composer: Composer, i: Int, tracked: Boolean, block: Any?): ComposableLambda =
        composer.run {
            // The key passed to S is i rotated left by one bit, so i = 3 gives 6.
            S(i.rotateLeft(1), Placeholder)
            val composable = O().let {
                // If O() returns the same object as Composer.a.a(), a new instance is created and
                // passed to I. Any other value is cast and given the new block.
                if (it === Composer.a.a()) {
                    ComposableLambdaImpl(i, tracked, block).also { created -> I(created) }
                } else {
                    (it as ComposableLambdaImpl).apply { update(block) }
                }
            }
            X()
            composable
        }

    /**
     * Unlike rememberComposableLambda, no S/X calls surround the lookup, and update(block) also
     * runs on a newly created instance.
     */
    @Composable
    fun rememberComposableLambdaCached(i: Int, tracked: Boolean, block: Any?): ComposableLambda {
        val cache = currentComposer
        return cache.O().let {
            if (it === Composer.a.a()) {
                val newComposable =
                    ComposableLambdaImpl(i, tracked, block)
                cache.I(newComposable)
                newComposable
            } else {
                it as ComposableLambdaImpl
            }
        }.apply { update(block) }
    }

    /**
     * Returns true when last is null. When both are I0_2, it returns true if last.u() is false,
     * they are equal, or their i() values match. Otherwise it returns false, including when new is
     * null and last is not.
     */
    fun canReuse(last: H0_2?, new: H0_2?): Boolean {
        val isReusable = when {
            last == null ->
                true

            last is I0_2 && new is I0_2 ->
                !last.u() || last == new || last.i() == new.i()

            else -> false
        }

        return isReusable
    }

    // Shifts val1 into the 3-bit slot chosen by val2 % 10, past one low bit
    fun shiftLeftBy(val1: Int, val2: Int): Int =
        val1 shl (val2.rem(10) * 3 + 1)

    /**
     * Example: 13.shiftByOne() uses slot 13 % 10 = 3, so it shifts by 10 and gives 1024.
     */
    fun Int.shiftByOne() = shiftLeftBy(1, this)

    fun Int.shiftByTwo() = shiftLeftBy(2, this)
}

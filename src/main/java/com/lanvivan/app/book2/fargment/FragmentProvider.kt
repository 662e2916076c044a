/*
 * Function0 that returns, on every call, the same fragment it was constructed with.
 */
package com.lanvivan.app.book2.fargment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

/**
 * Возвращает переданный [Fragment]
 */
class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment

}

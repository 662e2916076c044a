package com.lanvivan.core.data.local.entity.table

import app.util6.ClassDiff
import kotlin.reflect.KMutableProperty1

/** [ClassDiff.diff] over the listed properties of two entities of one class. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> ClassDiff.Companion.of(
    one: T,
    other: T,
    className: String,
    vararg props: KMutableProperty1<T, *>,
): ClassDiff = diff(one, other, className, *(props as Array<out KMutableProperty1<Any, Any?>>))

/*
 * Reflection helpers that reach fields declared on the receiver's own runtime class, not its
 * superclasses. A missing field gives null, and setting it does nothing.
 */
package com.yandex.attachments.base.utils

import java.lang.reflect.Field

fun Any.findDeclaredField(fieldName : String): Field? = try {
    javaClass.getDeclaredField(fieldName).apply {
        isAccessible = true
    }
} catch (ex : NoSuchFieldException) {
    null
}

fun Any.setFieldValue(fieldName : String, value : Any) {
    findDeclaredField(fieldName)?.set(this, value)
}

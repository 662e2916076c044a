package com.lanvivan.reader.book.utils

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Gson type for a reified (possibly generic) type argument.
 */
inline fun <reified T> genericType(): Type = object : TypeToken<T>() {}.type

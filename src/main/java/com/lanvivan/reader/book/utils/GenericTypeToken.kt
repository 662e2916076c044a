package com.lanvivan.reader.book.utils

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a value of type Any.
 */
class GenericTypeToken : TypeToken<Any>()

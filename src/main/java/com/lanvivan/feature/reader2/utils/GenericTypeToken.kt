package com.lanvivan.feature.reader2.utils

import com.google.gson.reflect.TypeToken

/**
 * A hack to create a token object to get a generic type in runtime.
 */
class GenericTypeToken : TypeToken<Any>()

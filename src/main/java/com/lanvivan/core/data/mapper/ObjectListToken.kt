/*
 * Gson type token for reading JSON into a list of untyped values.
 */
package com.lanvivan.core.data.mapper

import com.google.gson.reflect.TypeToken

internal class ObjectListToken : TypeToken<List<Any>>()

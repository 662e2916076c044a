/*
 * Pairs a variable name with its declared value type; only the name is public.
 */
package com.yandex.xplat.xflags

class Variable(val name: String, private val type: VariableType)

/*
 * Holds one flag's JSON value with its source's name and logs.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JSONItem

open class FlagConfiguration(val name: String?, val logs: Map<String, Any?>, val value: JSONItem)

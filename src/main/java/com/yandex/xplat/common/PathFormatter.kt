package com.yandex.xplat.common

/** Joins the parts of a file path. */
interface PathFormatter {
    fun join(paths: List<String>): String
}

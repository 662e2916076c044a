package com.yandex.xplat.common

/**
 * The kind of value a [JSONItem] holds.
 */
enum class JSONItemKind {
    nullItem,
    double_,
    string,
    integer,
    boolean_,
    array,
    map,
}

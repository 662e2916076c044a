package com.yandex.xplat.xflags

/**
 * The type of a flag variable or value, as conditions compare them.
 */
enum class VariableType {
    Boolean,
    Int,
    Double,
    String_,
    Version,
    Map,
    List,
}

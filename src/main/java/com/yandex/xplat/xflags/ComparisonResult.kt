package com.yandex.xplat.xflags

/** How two values compare; the Incorrect ones name the argument that could not be read. */
enum class ComparisonResult {
    Eq,
    Less,
    Greater,
    IncorrectFirstArg,
    IncorrectSecondArg,
}

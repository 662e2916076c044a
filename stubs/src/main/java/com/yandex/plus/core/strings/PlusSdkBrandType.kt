// Stand-in for the subscription SDK's brand type (the maker's library, not in the tree): which of
// the SDK's two brandings (texts, colours, button styles) the screens use.
package com.yandex.plus.core.strings

enum class PlusSdkBrandType { YANDEX, YANGO }

// Stand-in for the subscription SDK's sign-in adapter type (the maker's library, not in the tree):
// only the theme that sign-in screens are asked to open in is named.
package com.yandex.plus.adapter.auth.api

interface PlusAuthAdapter {
    enum class Theme { LIGHT, DARK }
}

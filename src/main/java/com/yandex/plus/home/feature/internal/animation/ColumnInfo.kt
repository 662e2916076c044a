/*
 * Holds a file-private enum of column kinds: numeric, currency, space, minus and separator.
 */
package com.yandex.plus.home.feature.internal.animation

private class ColumnInfo {
    enum class Column { NUMERIC, CURRENCY, SPACE, MINUS, SEPARATOR }
}

/*
 * Image size tokens for the avatar URL builder, each carrying its string value.
 */
package com.lanvivan.feature.loyalty.impl.data

enum class MdsSize(val value: String){

    SQUARE_450("450x450"),

    SQUARE_330("330x330"),

    SQUARE_114("114x114"),

    OPTIMIZE("optimize")
}

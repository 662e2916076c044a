package com.lanvivan.feature.reader2.components2.selection.model

import serialization.EnumLabel

/**
 * Selection step sizes, ordered from finest to coarsest; each label is the serialized form.
 */
internal enum class Granularity {

    @EnumLabel("character")
    CHARACTER,
    @EnumLabel("word")
    WORD,
    @EnumLabel("phrase")
    PHRASE
}

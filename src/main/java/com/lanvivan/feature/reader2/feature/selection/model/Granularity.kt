package com.lanvivan.feature.reader2.feature.selection.model

import serialization.WireName

enum class Granularity {
    @WireName("character")
    CHARACTER,

    /**
     * The wire names are the serialized values, so renaming an enum constant leaves its encoded
     * form unchanged.
     */
    @WireName("word")
    WORD,

    @WireName("phrase")
    PHRASE,
}

/*
 * Translation modes, each read from its lowercase JSON name.
 */
package com.lanvivan.core.network.model

import json.JsonName

enum class Mode {

    @JsonName("dictionary")
    DICTIONARY,

    @JsonName("translate")
    TRANSLATE

}

/*
 * Pairs a progress state string with the next part's model.
 */
package com.lanvivan.core.data.remote.model

data class UserProgressModel(val state: String, val nextPart: NextPartModel)

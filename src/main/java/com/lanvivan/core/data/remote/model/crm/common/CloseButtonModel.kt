/*
 * Carries only a button id and can be held as a ButtonModel.
 */
package com.lanvivan.core.data.remote.model.crm.common

import androidx.annotation.Keep

@Keep
data class CloseButtonModel(
    val id: String
) : ButtonModel

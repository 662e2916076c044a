/*
 * Holds only an id; unlike CloseButtonModel, it does not implement ButtonModel.
 */
package com.lanvivan.core.data.remote.model.crm.common

import androidx.annotation.Keep

@Keep
data class SystemCloseModel(
    val id: String
)

/*
 * Declares the fields that every bottom sheet template shares, so callers can show its image,
 * texts and buttons without knowing which concrete model was parsed.
 */
package com.lanvivan.core.data.remote.model.crm

import com.lanvivan.core.data.remote.model.crm.common.ButtonModel
import com.lanvivan.core.data.remote.model.crm.common.CloseButtonModel
import com.lanvivan.core.data.remote.model.crm.common.SystemCloseModel

interface CommunicationModel {
    val imageUrl: String
    val title: String
    val subtitle: String
    val closeButton: CloseButtonModel?
    val systemClose: SystemCloseModel
    val primaryButton: ButtonModel?
}

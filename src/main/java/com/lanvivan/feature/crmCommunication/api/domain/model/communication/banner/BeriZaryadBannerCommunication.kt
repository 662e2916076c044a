package com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CloseButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.SystemCloseFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.TitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionCloseButton
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.elements.CrmActionSystemClose

import kotlinx.parcelize.Parcelize


/**
 * Banner communication entity
 */
@Parcelize
data class BeriZaryadBannerCommunication(
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    override val feedbackToken: String?,
    val imageURL: String?,
    override val title: String,
    val crmActionButton: CrmActionButton,
    override val crmActionCloseButton: CrmActionCloseButton,
    override val crmActionSystemClose: CrmActionSystemClose,
    ) : Communication, TitleFunctional, SystemCloseFunctional, CloseButtonFunctional

/*
 * Combines a promo bottom sheet and a CrmPush configuration into one Communication, together with
 * the identifying fields that interface declares.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet.PromoBottomSheetCommunication
import kotlinx.parcelize.Parcelize

/**
 * Of the four overridden fields, only feedbackToken may be null; uuid, consumer and templateId
 * must always be non-null strings.
 */
@Parcelize
data class BeriZaryadPushCommunication(
    val bottomSheet: PromoBottomSheetCommunication,
    val push: CrmPush,
    override val uuid: String,
    override val consumer: String,
    override val templateId: String,
    override val feedbackToken: String?
) : Communication

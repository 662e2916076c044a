/*
 * Joins the entries of four bottom-sheet template types into one ordered list.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template

public val allBottomSheetTemplates: List<ConsumerTemplate> =
    BottomSheet.entries +
            PaymentBottomSheet.entries +
            PaymentBottomSheetV2.entries +
            PromoBottomSheet.entries

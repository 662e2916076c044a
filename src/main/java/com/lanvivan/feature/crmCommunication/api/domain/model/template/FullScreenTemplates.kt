package com.lanvivan.feature.crmCommunication.api.domain.model.template

/**
 * Joins the entries of four full-screen template types into one ordered list.
 */
public val allFullScreenTemplates: List<ConsumerTemplate> =
    FullScreen.entries +
            PaymentFullScreen.entries +
            PaymentFullScreenV2.entries +
            WebViewFullScreen.entries

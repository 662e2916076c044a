/*
 * Sealed base for every template kind, each identified by a string templateId.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.template

public sealed interface ConsumerTemplate {
    public val templateId: String
}

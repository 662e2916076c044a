package crmaction

// Built once, in the CRM communication model; this name reaches the same type.
typealias CommunicationAction = com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CrmAction

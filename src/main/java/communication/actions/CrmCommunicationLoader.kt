package communication.actions

/**
 * The CRM loader under its short name: the same type as the feature's loader interface.
 */
typealias CrmCommunicationLoader = com.lanvivan.feature.crmCommunication.api.domain.usecase.CrmCommunicationLoader

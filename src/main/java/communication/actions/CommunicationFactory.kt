package communication.actions

/**
 * The communication factory under its short name: the same type as the feature's factory interface.
 */
typealias CommunicationFactory = com.lanvivan.feature.crmCommunication.api.domain.usecase.CommunicationFactory

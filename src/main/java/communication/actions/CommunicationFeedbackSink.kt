package communication.actions

import app.crm.model.CrmCommunicationActionFeedback
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

/**
 * Зависимость для обратной связи по коммуникациям и действиям внутри них.
 */
public interface CommunicationFeedbackSink {

    /**
     * Отправляет событие действия [actionId] для коммуникации [communication].
     */
    public fun sendActionEvent(communication: Communication, actionId: String) {
        // A missing feedback token is sent as an empty string rather than skipped, so the action
        // event always reaches sendFeedbackEvent.
        sendFeedbackEvent(
            CrmCommunicationActionFeedback(
                communicationId = communication.uuid,
                feedbackActionId = actionId,
                feedbackToken = communication.feedbackToken.orEmpty(),
            )
        )
    }

    /**
     * Отправляет событие отображения для коммуникации [communication].
     */
    public fun sendShownEvent(communication: Communication) {
        // Shown events go through sendFeedbackToken with only the uuid and token; like action
        // events, a null token becomes an empty string.
        sendFeedbackToken(
            uuid = communication.uuid,
            feedbackToken = communication.feedbackToken.orEmpty(),
        )
    }

    /**
     * Отправляет токен обратной связи [feedbackToken] для коммуникации [uuid].
     */
    public fun sendFeedbackToken(uuid: String, feedbackToken: String)

    /**
     * Отправляет событие обратной связи по коммуникации.
     */
    public fun sendFeedbackEvent(feedback: CrmCommunicationActionFeedback)
}

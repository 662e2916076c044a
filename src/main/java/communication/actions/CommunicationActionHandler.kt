package communication.actions

import app.crm.action.CommunicationAction
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

/**
 * Обработка действий по клику на [CommunicationAction].
 */
public interface CommunicationActionHandler {

    /**
     * Обрабатывает клик по событию коммуникации и соответствующему Action.
     *
     * @param communication Исходное событие коммуникации
     * @param action [CommunicationAction] по которому был клик.
     * @param message Дополнительное сообщение.
     */
    @Suppress("LongParameterList")
    public suspend fun handleCrmActionItemClick(
        communication: Communication,
        action: CommunicationAction,
        message: String? = null,
        isSilent: Boolean = false,
        onSuccess: () -> Unit = {},
        onCancel: () -> Unit = {},
        onError: (Throwable) -> Unit = {},
        onFlag: (Boolean) -> Unit = {},
    )

    /**
     * Обрабатывает разрешение события [communication] кликом на [action].
     */
    public fun onActionItemResolved(communication: Communication, action: CommunicationAction)

    /**
     * Показывает [message].
     */
    public fun showMessage(message: String)
}

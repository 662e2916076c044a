package com.yandex.plus.home.webview.bridge

internal class InMessageLoggingRulesEvaluatorImpl : InMessageLoggingRulesEvaluator {

    /**
     * Only the three matched message types are withheld; every other message, including new
     * subtypes, falls through to the else branch and is logged.
     */
    override fun evaluate(inMessage: InMessage): EvaluationResult {
        // Bank and wallet state messages carry data whose payload must not be logged
        val evaluation = when (inMessage) {
            is InMessage.BankStateMessage.Success -> EvaluationResult.CANNOT_LOG_MESSAGE_PAYLOAD
            is InMessage.WalletStateMessage -> EvaluationResult.CANNOT_LOG_MESSAGE_PAYLOAD
            is InMessage.WalletStateResponse -> EvaluationResult.CANNOT_LOG_MESSAGE_PAYLOAD
            else -> EvaluationResult.CAN_LOG_MESSAGE_PAYLOAD
        }
        return evaluation
    }
}

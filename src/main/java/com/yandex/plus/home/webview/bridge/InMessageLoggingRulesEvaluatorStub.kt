/*
 * Evaluator that lets the payload of every incoming message be logged.
 */
package com.yandex.plus.home.webview.bridge

internal class InMessageLoggingRulesEvaluatorStub : InMessageLoggingRulesEvaluator {

    override fun evaluate(inMessage: InMessage): EvaluationResult = EvaluationResult.CAN_LOG_MESSAGE_PAYLOAD
}

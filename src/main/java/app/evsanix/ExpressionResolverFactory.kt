/*
 * Adds an ExpressionResolver extension that wraps the receiver in an ExpressionResolverImpl tagged
 * for logging. The parsing environment and the error handler are passed as factories, so neither
 * is built until the resolver first needs them.
 */
package app.evsanix

import bridge.JsonValueResolver
import com.yandex.div.json.expressions.ExpressionResolver
import app.log.LogSink
import serialization2.ParseErrorHandler
import app.util.DivParsingEnvironment

object ExpressionResolverFactory {

    @JvmStatic
    fun ExpressionResolver.createExpressionResolver(logger: LogSink, logTag: String): JsonValueResolver {
        return ExpressionResolverImpl(
            expressionResolver = this,
            getParsingEnvironment = { DivParsingEnvironment(it) },
            getParsingErrorLogger = { createParsingErrorLogger(logger, logTag) }
        )
    }

    private fun createParsingErrorLogger(logger: LogSink, logTag: String): ParseErrorHandler {
        return DivParsingLogs.createErrorHandler(logger, logTag)
    }
}

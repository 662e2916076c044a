/*
 * Routes a parsed JsCommand to the object that carries it out and returns that object's result.
 * performerFor first checks a fixed table of fifteen methods bound to injected performers. Any
 * other method is looked up in SlothPerformConfiguration, whose executor is wrapped together with
 * the SlothParams. If that also finds nothing, an assertion is logged and a FallbackPerformer
 * answers with NullCommand.INSTANCE. The public perform method is the only entry point and
 * suspends while the chosen performer runs.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.sloth.command.performers.ClosePerformer
import com.yandex.passport.sloth.command.performers.ContextExecutor
import com.yandex.passport.sloth.command.performers.ContextPerformer
import com.yandex.passport.sloth.command.performers.CancelPerformer
import com.yandex.passport.sloth.command.performers.DismissPerformer
import com.yandex.passport.sloth.command.performers.PairEventPerformer
import com.yandex.passport.sloth.command.performers.ReportResultPerformer
import com.yandex.passport.sloth.command.performers.ReportingPerformer
import com.yandex.passport.sloth.command.performers.SamlSsoUrlPerformer
import com.yandex.passport.sloth.command.performers.StoreEnvPerformer
import com.yandex.passport.sloth.command.performers.SubmitPerformer
import com.yandex.passport.sloth.command.performers.TripleEventPerformer
import com.yandex.passport.sloth.command.performers.UidPerformer
import com.yandex.passport.sloth.command.performers.UnitPerformer
import com.yandex.passport.sloth.command.performers.ValueEventPerformer
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import result.Either
import javax.inject.Inject

internal class JsCommandPerformDispatcher @Inject constructor(
    private val params: SlothParams,
    private val slothPerformConfiguration: SlothPerformConfiguration,
    private val stub: UnitPerformer,
    private val close: DismissPerformer,
    private val ready: ReportResultPerformer,
    private val sendMetrics: StoreEnvPerformer,
    private val showDebugInfo: ClosePerformer,
    private val socialAuth: ReportingPerformer,
    private val chooseAccount: CancelPerformer,
    private val samlSsoAuth: SamlSsoUrlPerformer,
    private val requestPhoneNumberHint: ContextPerformer,
    private val storePhoneNumber: SubmitPerformer,
    private val finishWithUrl: PairEventPerformer,
    private val deletedAccountAuth: UidPerformer,
    private val openExternalUrl: TripleEventPerformer,
    private val deviceUnbinded: ValueEventPerformer,
    private val performVibration: ContextExecutor,
) {

    /**
     * The cast to CommandPerformer<D> is unchecked: it relies on JsCommandParser having stored the
     * data type each performer expects, and a mismatch is not detected here. Methods in the fixed
     * table are never looked up in the configuration, so configuring one of them has no effect.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <D> performerFor(command: JsCommand<D>): CommandPerformer<D> {
        return when (command.method) {
            BridgeMethod.Stub -> stub
            BridgeMethod.Close -> close
            BridgeMethod.Ready -> ready
            BridgeMethod.SendMetrics -> sendMetrics
            BridgeMethod.ShowDebugInfo -> showDebugInfo
            BridgeMethod.SocialAuth -> socialAuth
            BridgeMethod.ChooseAccount -> chooseAccount
            BridgeMethod.SamlSsoAuth -> samlSsoAuth
            BridgeMethod.RequestPhoneNumberHint -> requestPhoneNumberHint
            BridgeMethod.StorePhoneNumber -> storePhoneNumber
            BridgeMethod.FinishWithUrl -> finishWithUrl
            BridgeMethod.DeletedAccountAuth -> deletedAccountAuth
            BridgeMethod.OpenExternalUrl -> openExternalUrl
            BridgeMethod.DeviceUnbinded -> deviceUnbinded
            BridgeMethod.PerformVibration -> performVibration
            else -> lookupPerformer(command.method) ?: fallbackPerformer(command.method)
        } as CommandPerformer<D>
    }

    /**
     * Runs on every dispatch of a method that neither the table nor the configuration covers; a
     * new FallbackPerformer is created each time, and the assertion is logged only when
     * LoggerAssertions is enabled.
     */
    private fun fallbackPerformer(method: BridgeMethod): CommandPerformer<*> {
        if (LoggerAssertions.isEnabled) {
            LoggerAssertions.log("no performer for method: $method")
        }
        return FallbackPerformer()
    }

    private fun findPerformerSpec(method: BridgeMethod): CommandExecutor<*>? {
        return slothPerformConfiguration.findCommand(method)
    }

    private fun lookupPerformer(method: BridgeMethod): CommandPerformer<*>? {
        return findPerformerSpec(method)?.wrapPerformer()
    }

    @Suppress("UNCHECKED_CAST")
    private fun CommandExecutor<*>.wrapPerformer(): CommandPerformer<*> {
        // The executor's type argument is cast to Any? so data of any type can be passed through;
        // a new wrapper is built on every lookup, and nothing is cached.
        return WrappedPerformer(params, this as CommandExecutor<Any?>)
    }

    // Adapts a configured executor to the performer interface by supplying the sloth params.
    private class WrappedPerformer(
        private val params: SlothParams,
        private val wrapped: CommandExecutor<Any?>,
    ) : CommandPerformer<Any?> {
        /**
         * Passes the dispatcher's SlothParams alongside the command data, because configured
         * executors take both while performers take only the data.
         */
        override suspend fun perform(data: Any?): Either<CommandError, SerializableCommand> {
            return wrapped.execute(params, data)
        }
    }

    // Answers with an empty result for methods that have no performer.
    class FallbackPerformer : CommandPerformer<Any?> {
        override suspend fun perform(data: Any?): Either<CommandError, SerializableCommand> {
            return Either.of(NullCommand.INSTANCE)
        }
    }

    /**
     * For example, a command whose method is covered by neither the table nor the configuration
     * ends here with NullCommand.INSTANCE as its result rather than a CommandError.
     */
    suspend fun <D> perform(command: JsCommand<D>): Either<CommandError, SerializableCommand> {
        return performerFor(command)
            .perform(command.data)
    }
}

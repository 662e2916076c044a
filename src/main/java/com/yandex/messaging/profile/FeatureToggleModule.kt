/*
 * Builds typed experiment objects for dependency injection from remote config flags, local
 * overrides and stored experiment data. Most providers resolve their value the same way: they find
 * the ExperimentName whose toggleClass matches the returned type and prefer an entry in
 * experimentsController.overrides. Failing that, they look the name up in
 * experimentsController.storage, parse it and record what was used through storeValue. Several
 * providers first check an ExperimentConfig flag, a MessagingConfiguration setting or another
 * experiment, and return a disabled instance without touching the controller when that gate is
 * off. Some bindings feed others: LegacyFlagExperiment backs both statuses toggles, and
 * FederationsExperiment gates the organizations-info experiment.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.experiments.ExperimentName
import com.yandex.messaging.sdk.MessagingConfiguration
import config.ExperimentConfig
import app.chatlist.ArgumentConverter
import dagger.Lazy
import dagger.Provides
import debug.Assertions
import experiment.ExperimentsController
import flags.ExperimentConfigFlags
import org.json.JSONException
import app.config.parsing.*

object FeatureToggleModule {
    // Enabled only when the lazily supplied LegacyFlagExperiment is on and ChatUtils does not
    // report a limited environment. For example, an enabled legacy flag in a limited environment
    // yields a disabled VeltevanStatusesExperiment. The Lazy is resolved by get() inside this
    // provider, so LegacyFlagExperiment is built no earlier than this binding.
    @Provides
    fun provideStatusesFeatureToggle(
        statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
        messengerEnvironment: MessengerEnvironment
    ): VeltevanStatusesExperiment = VeltevanStatusesExperiment(
            statusesFeatureToggle.get().isEnabled() && !ChatUtils.isLimitedEnvironment(messengerEnvironment)
    )

    // Resolves TestChatListExperiment in priority order. An override wins and is returned as
    // built, a stored entry is parsed, and with neither the default-built instance is kept. Only
    // the storage and default paths call storeValue; the override path returns before reaching it.
    @Provides
    fun provideTestChatListExperiment(experimentsController: ExperimentsController): TestChatListExperiment {
        // Supplies the fallback instance. It is what the provider returns when storage has nothing
        // under this name, or when parsing a stored entry throws JSONException.
        val defaultValue = ExperimentsController.defaultValue()
        var result = TestChatListExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        // Maps the returned type to its experiment name by scanning ExperimentName.values() and
        // comparing toggleClass. The first match wins. With no match, error() throws
        // IllegalStateException and the binding cannot be provided at all.
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == TestChatListExperiment::class.java
        } ?: error("${TestChatListExperiment::class.java.simpleName} not resolved")
        // An override takes precedence over storage, so a value set through overrides replaces
        // whatever is stored for this name for the lifetime of this result.
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // Returning here skips parse() and storeValue, so an overridden experiment takes its
            // enabled state from the override without being validated or recorded by this
            // provider.
            return TestChatListExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            // Storage is read only when no override exists. A null result means nothing is stored
            // under this name, which leads to the default branch below.
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                // The wrapper is always marked enabled and keeps only the stored data. Having an
                // entry in storage therefore switches the experiment on, whatever enabled state
                // the stored toggle itself carries.
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = TestChatListExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                // parse() runs before result is replaced, so a JSONException leaves result
                // pointing at the default-built instance. Exceptions other than JSONException are
                // not caught here and propagate out of the provider.
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    // The assertion failure fires only while assertions are enabled. The parse
                    // error is reported to errorReporter in every case, with the experiment name
                    // and the raw data that failed.
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // storeValue records the enabled wrapper with its raw data whether or not parsing
                // succeeded. The returned object is the parsed one on success and the
                // default-built one after a JSONException. apply runs the call and yields result
                // unchanged.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                // With nothing stored, the controller's default value is recorded under this name
                // and the default-built instance is returned.
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        // Reached on the storage and default paths only; the override path has already returned.
        return result
    }

    // Uses the same override, storage and default order as the TestChatListExperiment provider.
    // StringValueConverter, however, takes the data as a second constructor argument, so the
    // default, override or stored payload reaches the built object directly.
    @Provides
    fun provideStringValueConverter(experimentsController: ExperimentsController): StringValueConverter {
        val defaultValue = ExperimentsController.defaultValue()
        // The default payload goes into the constructor here. A converter built on the fallback
        // path therefore carries the controller's default data, not an empty one.
        var result = StringValueConverter(defaultValue.isEnabled, defaultValue.data)
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == StringValueConverter::class.java
        } ?: error("${StringValueConverter::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // The override's data is passed into the constructor but never parsed. An overridden
            // converter carries that payload as is, and a malformed override is not reported.
            return StringValueConverter(overriden.isEnabled, overriden.data)
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                // Built from the stored payload. The parse() call below decides whether this
                // instance replaces the default-built one.
                val parsed = StringValueConverter(
                    wrapperToggle.isEnabled,
                    wrapperToggle.data
                )
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Records the stored payload under this name even when the converter built from it
                // failed to parse. In that case the returned converter is the default-built one.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Resolves TestTimelineExperiment with the same order: override first, then storage, then
    // default. As in the other block-bodied providers, the override path returns early and does
    // not call storeValue.
    @Provides
    fun provideTestTimelineExperiment(experimentsController: ExperimentsController): TestTimelineExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = TestTimelineExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == TestTimelineExperiment::class.java
        } ?: error("${TestTimelineExperiment::class.java.simpleName} not resolved")
        // A non-null override ends resolution here, so storage is never consulted for this name
        // while an override exists.
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return TestTimelineExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            // With no override, the storage entry decides. Its presence alone, after a successful
            // parse, yields an enabled experiment.
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = TestTimelineExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    // Replaces the fallback only after parse() returns normally. A throwing parse
                    // leaves the default-built instance as the result.
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Combines a MessagingConfiguration setting with a remote config flag. For example,
    // translationByButtonEnabled true with isDefaultFlagEnabled false yields a disabled
    // DefaultFlagExperiment. Neither overrides nor storage play any part in this binding.
    @Provides
    fun provideDefaultFlagExperiment(
        experimentConfig: ExperimentConfig,
        messagingConfiguration: MessagingConfiguration
    ): DefaultFlagExperiment = DefaultFlagExperiment(
        // both conditions are evaluated before combining
        messagingConfiguration.translationByButtonEnabled and ExperimentConfigFlags
            .isDefaultFlagEnabled(experimentConfig)
    )

    // Applies no config gate to AiBotActionsExperiment, so only the controller's override and
    // storage decide its value. It is looked up under its own ExperimentName, separately from the
    // Alt variant further down.
    @Provides
    fun provideAiBotActionsExperiment(experimentsController: ExperimentsController): AiBotActionsExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = AiBotActionsExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == AiBotActionsExperiment::class.java
        } ?: error("${AiBotActionsExperiment::class.java.simpleName} not resolved")
        // An override ends the lookup immediately. Nothing is written back to the controller on
        // that path.
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return AiBotActionsExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = AiBotActionsExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    // A successful parse makes the stored-data instance the result. A
                    // JSONException keeps the default-built one and is reported below.
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // The same enabled wrapper is stored whether the parse above succeeded or not.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Gated provider. When isBotCommandHighlightEnabled is false, the result is a disabled
    // BotCommandHighlightExperiment and the experiments controller is neither read nor written.
    // Because the body is a single if expression, the override is assigned to result instead of
    // being returned early.
    @Provides
    fun provideBotCommandHighlightExperiment(
        experimentsController: ExperimentsController,
        experimentConfig: ExperimentConfig
    ): BotCommandHighlightExperiment = if (ExperimentConfigFlags.isBotCommandHighlightEnabled(
            experimentConfig
        )
    ) {
        val defaultValue = ExperimentsController.defaultValue()
        var result = BotCommandHighlightExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == BotCommandHighlightExperiment::class.java
        } ?: error("${BotCommandHighlightExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // Here the override is assigned and flows to the trailing result expression.
            // storeValue is still skipped, because it appears only in the storage branch below.
            result = BotCommandHighlightExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            // Storage is consulted only inside the enabled branch of the config gate. With the
            // flag off, stored data for this name has no effect.
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = BotCommandHighlightExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Records the enabled wrapper before the gated branch yields result. This happens
                // on both the successful and the failed parse path.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        // Value of the enabled branch of the if expression: the override, the parsed stored
        // instance or the default-built one.
        result
    } else {
        // Disabled fallback when the config flag is off. No ExperimentName lookup runs on this
        // path, so error() cannot fire here even if no name maps to this class.
        BotCommandHighlightExperiment(false)
    }

    // Reads a single remote flag. No override, storage or parsing step applies to this binding.
    @Provides
    fun provideBaseFlagExperiment(experimentConfig: ExperimentConfig): BaseFlagExperiment = BaseFlagExperiment(
            ExperimentConfigFlags.isBaseFlagEnabled(experimentConfig)
    )

    // Gated on the injected FederationsExperiment, which comes from the isFederationsEnabled
    // config flag. With federations off, the organizations-info experiment is disabled regardless
    // of overrides or storage.
    @Provides
    fun provideChatOrganizationsInfoExperiment(
        experimentsController: ExperimentsController,
        federationsFeatureToggle: FederationsExperiment
    ): ChatOrganizationsInfoExperiment = if (federationsFeatureToggle.isEnabled()) {
        val defaultValue = ExperimentsController.defaultValue()
        var result = ChatOrganizationsInfoExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == ChatOrganizationsInfoExperiment::class.java
        } ?: error("${ChatOrganizationsInfoExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // The override becomes result rather than being returned, because this branch sits
            // inside an if expression. Like the other override paths, it is not recorded through
            // storeValue.
            result = ChatOrganizationsInfoExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = ChatOrganizationsInfoExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    // The parsed stored instance replaces the default only when no JSONException
                    // is thrown.
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // storeValue runs only when federations are enabled and a stored entry exists. The
                // default branch below covers the case where nothing is stored.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        result
    } else {
        // Returned whenever FederationsExperiment is disabled; the controller is untouched.
        ChatOrganizationsInfoExperiment(false)
    }

    // Mirrors LegacyFlagExperiment's enabled state directly, without the limited-environment
    // check. For a limited environment with the legacy flag on, this returns true while
    // VeltevanStatusesExperiment is false.
    @Provides
    fun provideStatusesFeatureToggleEnabled(
        statusesFeatureToggle: Lazy<LegacyFlagExperiment>
    ): SuperFlagExperiment = SuperFlagExperiment(
        statusesFeatureToggle.get().isEnabled()
    )

    // Ungated resolution for DeletedUsersExperiment. An override wins and returns early; otherwise
    // stored data is parsed and recorded, or the controller default is recorded when storage is
    // empty.
    @Provides
    fun provideDeletedUsersExperiment(experimentsController: ExperimentsController): DeletedUsersExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = DeletedUsersExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == DeletedUsersExperiment::class.java
        } ?: error("${DeletedUsersExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // Returns with the override's enabled state. The stored entry, if any, stays unread.
            return DeletedUsersExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = DeletedUsersExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Records the wrapper used for the stored path, so later reads of the controller
                // see this name as enabled.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Block-bodied gated provider. The isEmailUserSubtitleEnabled check decides whether any
    // controller work happens at all.
    @Provides
    fun provideEmailUserSubtitleExperiment(
        experimentsController: ExperimentsController,
        experimentConfig: ExperimentConfig
    ): EmailUserSubtitleExperiment {
        return if (ExperimentConfigFlags.isEmailUserSubtitleEnabled(experimentConfig)) {
            val defaultValue = ExperimentsController.defaultValue()
            var result = EmailUserSubtitleExperiment(defaultValue.isEnabled).apply {
                defaultValue.data
            }
            val toggleName = ExperimentName.values().firstOrNull {
                it.toggleClass == EmailUserSubtitleExperiment::class.java
            } ?: error("${EmailUserSubtitleExperiment::class.java.simpleName} not resolved")
            // The override is checked first, exactly as in the ungated providers.
            val overriden = experimentsController.overrides.get(toggleName)
            if (overriden != null) {
                // This return leaves the whole function, not just the if expression. The trailing
                // result on the enabled branch is therefore reached only with a stored or default
                // value.
                return EmailUserSubtitleExperiment(overriden.isEnabled).apply {
                    overriden.data
                }
            } else {
                val toggle = experimentsController.storage.find(toggleName)
                if (toggle != null) {
                    val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                    val parsed = EmailUserSubtitleExperiment(wrapperToggle.isEnabled).apply {
                        wrapperToggle.data
                    }
                    try {
                        parsed.parse()
                        result = parsed
                    } catch (e: JSONException) {
                        if (!Assertions.isDisabled()) {
                            Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                        }
                        experimentsController.errorReporter.reportParseError(
                            toggleName.name,
                            wrapperToggle.data
                        )
                    }
                    // Stores the enabled wrapper with the raw data, whether the parse succeeded or
                    // fell back to the default instance.
                    result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
                } else {
                    result.apply {
                        experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                    }
                }
            }
            result
        } else {
            // Disabled instance when the config flag is off. No storeValue call is made, so the
            // controller keeps whatever it held for this name.
            EmailUserSubtitleExperiment(false)
        }
    }

    // Ungated resolution for EphemeralMessagesExperiment, following the override, storage, default
    // order.
    @Provides
    fun provideEphemeralMessagesExperiment(experimentsController: ExperimentsController): EphemeralMessagesExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = EphemeralMessagesExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == EphemeralMessagesExperiment::class.java
        } ?: error("${EphemeralMessagesExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return EphemeralMessagesExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                // Storage presence enables the experiment. For example, any stored entry whose
                // data parses yields an enabled EphemeralMessagesExperiment.
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = EphemeralMessagesExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                // With an empty storage entry, the controller default is both recorded and
                // reflected in the returned instance.
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Consumed by provideChatOrganizationsInfoExperiment as its gate. The value comes straight
    // from the config flag, with no override or storage involved.
    @Provides
    fun provideFederationsFeatureToggleConfig(
        experimentConfig: ExperimentConfig
    ): FederationsExperiment = FederationsExperiment(
        ExperimentConfigFlags.isFederationsEnabled(experimentConfig)
    )

    // The gate works the opposite way from the other gated providers. When GOLOOM_CALLS is
    // enabled, an enabled instance is returned without consulting the controller; only with the
    // flag off do override and storage decide.
    @Provides
    fun provideGoloomSupportExperiment(
        experimentsController: ExperimentsController,
        experimentConfig: ExperimentConfig
    ): GoloomSupportExperiment = if (experimentConfig.isEnabled(MessagingFlags.GOLOOM_CALLS)) {
        // The flag being on short-circuits to enabled. Overrides cannot turn the experiment off on
        // this path, and nothing is recorded.
        GoloomSupportExperiment(true)
    } else {
        // Reached only with GOLOOM_CALLS off. For example, a stored entry that parses still yields
        // an enabled experiment here even though the config flag is off.
        val defaultValue = ExperimentsController.defaultValue()
        var result = GoloomSupportExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == GoloomSupportExperiment::class.java
        } ?: error("${GoloomSupportExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // Assigned rather than returned, since this branch is part of the else arm of the
            // expression body.
            result = GoloomSupportExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = GoloomSupportExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Records the stored wrapper only on the flag-off path, because the flag-on path
                // never reaches the controller.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        result
    }

    // Gated provider. With isGuestsPartTwoEnabled off, a disabled instance is returned and the
    // controller is not touched; with it on, override, storage and default decide in that order.
    @Provides
    fun provideGuestsPartTwoExperiment(
        experimentsController: ExperimentsController,
        experimentConfig: ExperimentConfig
    ): GuestsPartTwoExperiment = if (ExperimentConfigFlags.isGuestsPartTwoEnabled(experimentConfig)) {
        val defaultValue = ExperimentsController.defaultValue()
        var result = GuestsPartTwoExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == GuestsPartTwoExperiment::class.java
        } ?: error("${GuestsPartTwoExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // The override is assigned to result and skips storeValue, like the other
            // expression-bodied providers.
            result = GuestsPartTwoExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = GuestsPartTwoExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // On this path the stored wrapper is recorded and the parsed or default instance
                // is returned.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        result
    } else {
        GuestsPartTwoExperiment(false)
    }

    // Gated on isInlineMessageEnabled. A stored or overridden value has an effect only while that
    // flag is on.
    @Provides
    fun provideInlineMessageExperiment(
        experimentsController: ExperimentsController,
        experimentConfig: ExperimentConfig
    ): InlineMessageExperiment = if (ExperimentConfigFlags.isInlineMessageEnabled(experimentConfig)) {
        val defaultValue = ExperimentsController.defaultValue()
        var result = InlineMessageExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == InlineMessageExperiment::class.java
        } ?: error("${InlineMessageExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            result = InlineMessageExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            // Storage is read only when no override exists inside the enabled branch.
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = InlineMessageExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // storeValue runs regardless of the parse outcome. A failed parse still leaves the
                // default-built InlineMessageExperiment as the result.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        result
    } else {
        InlineMessageExperiment(false)
    }

    // Uses the same gated shape, with isInviteLinkByRightEnabled as the gate. The parameter order
    // differs from the other gated providers but does not change how the value is resolved.
    @Provides
    fun provideInviteLinkByRightExperiment(
        experimentConfig: ExperimentConfig,
        experimentsController: ExperimentsController
    ): InviteLinkByRightExperiment = if (ExperimentConfigFlags.isInviteLinkByRightEnabled(experimentConfig)) {
        val defaultValue = ExperimentsController.defaultValue()
        var result = InviteLinkByRightExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == InviteLinkByRightExperiment::class.java
        } ?: error("${InviteLinkByRightExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // The override is assigned, not returned, and is not recorded through storeValue.
            result = InviteLinkByRightExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = InviteLinkByRightExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // The stored wrapper is recorded on both the successful and the failed parse path.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        result
    } else {
        InviteLinkByRightExperiment(false)
    }

    // Resolves TelemessengerFullExperiment through the controller and exposes it as
    // ParentFlagExperiment, but only while isRemoteFlagEnabled holds. The same flag backs
    // provideRemoteFlagExperiment below.
    @Provides
    fun provideParentFlagExperiment(
        experimentsController: ExperimentsController,
        experimentConfig: ExperimentConfig
    ): ParentFlagExperiment {
        return if (ExperimentConfigFlags.isRemoteFlagEnabled(experimentConfig)) {
            val defaultValue = ExperimentsController.defaultValue()
            // Typed as ArgumentConverter. The final step needs only isEnabled() from it, and
            // parse() is invoked through the same type.
            var result: ArgumentConverter = TelemessengerFullExperiment(defaultValue.isEnabled).apply {
                defaultValue.data
            }
            val toggleName = ExperimentName.values().firstOrNull {
                it.toggleClass == TelemessengerFullExperiment::class.java
            } ?: error("${TelemessengerFullExperiment::class.java.simpleName} not resolved")
            val overriden = experimentsController.overrides.get(toggleName)
            if (overriden != null) {
                // The override is assigned rather than returned, so it still passes through the
                // negation below. For example, an override with isEnabled true gives
                // ParentFlagExperiment(false).
                result = TelemessengerFullExperiment(overriden.isEnabled).apply {
                    overriden.data
                }
            } else {
                val toggle = experimentsController.storage.find(toggleName)
                if (toggle != null) {
                    // Storage presence enables the full experiment. A stored entry that parses
                    // therefore makes the parent flag false.
                    val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                    val parsed: ArgumentConverter = TelemessengerFullExperiment(wrapperToggle.isEnabled).apply {
                        wrapperToggle.data
                    }
                    try {
                        parsed.parse()
                        result = parsed
                    } catch (e: JSONException) {
                        if (!Assertions.isDisabled()) {
                            Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                        }
                        experimentsController.errorReporter.reportParseError(
                            toggleName.name,
                            wrapperToggle.data
                        )
                    }
                    // Records the stored wrapper under the TelemessengerFullExperiment name, not
                    // under a ParentFlagExperiment name.
                    result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
                } else {
                    result.apply {
                        experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                    }
                }
            }
            // The parent flag is the inverse of the full experiment toggle.
            ParentFlagExperiment(!result.isEnabled())
        } else {
            // With the remote flag off, the parent flag is false and TelemessengerFullExperiment
            // is neither resolved nor recorded.
            ParentFlagExperiment(false)
        }
    }

    // Ungated resolution. The override returns early without storeValue, and a JSONException on
    // stored data keeps the default-built instance.
    @Provides
    fun provideMdsYandexSsoExperiment(experimentsController: ExperimentsController): MdsYandexSsoExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = MdsYandexSsoExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == MdsYandexSsoExperiment::class.java
        } ?: error("${MdsYandexSsoExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return MdsYandexSsoExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = MdsYandexSsoExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    // Becomes the result only after parse() completes without throwing.
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Ungated; the value is resolved purely from controller overrides and storage.
    @Provides
    fun provideMaxParticipantsCountCallExperiment(
        experimentsController: ExperimentsController
    ): MaxParticipantsCountCallExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = MaxParticipantsCountCallExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == MaxParticipantsCountCallExperiment::class.java
        } ?: error("${MaxParticipantsCountCallExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return MaxParticipantsCountCallExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                // Built from the stored data with enabled set to true. parse() below then decides
                // whether it is kept.
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = MaxParticipantsCountCallExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Ungated resolution for MigrationOnboardingExperiment, following the shared override,
    // storage, default order.
    @Provides
    fun provideMigrationOnboardingExperiment(
        experimentsController: ExperimentsController
    ): MigrationOnboardingExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = MigrationOnboardingExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == MigrationOnboardingExperiment::class.java
        } ?: error("${MigrationOnboardingExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return MigrationOnboardingExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = MigrationOnboardingExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Recording the enabled wrapper here means the controller holds the stored data
                // for this name even after a parse failure.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Ungated resolution for OnlineLoggingExperiment. Nothing outside the controller influences
    // its value.
    @Provides
    fun provideOnlineLoggingExperiment(experimentsController: ExperimentsController): OnlineLoggingExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = OnlineLoggingExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == OnlineLoggingExperiment::class.java
        } ?: error("${OnlineLoggingExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return OnlineLoggingExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = OnlineLoggingExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    // Assertions are checked only in builds where they are enabled. Parse errors
                    // still reach errorReporter in every build.
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Reads a single config flag; there is no controller lookup.
    @Provides
    fun provideOrganizationPickerExperiment(
        experimentConfig: ExperimentConfig
    ): OrganizationPickerExperiment = OrganizationPickerExperiment(
            ExperimentConfigFlags.isOrganizationPickerEnabled(experimentConfig)
    )

    // Ungated resolution for PreventGuestsAdminsExperiment.
    @Provides
    fun providePreventGuestsAdminsExperiment(
        experimentsController: ExperimentsController
    ): PreventGuestsAdminsExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = PreventGuestsAdminsExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == PreventGuestsAdminsExperiment::class.java
        } ?: error("${PreventGuestsAdminsExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // An override returns at once, bypassing the parse and storeValue steps.
            return PreventGuestsAdminsExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = PreventGuestsAdminsExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Ungated resolution for SendingMessagesSettingsExperiment.
    @Provides
    fun provideSendingMessagesSettingsExperiment(
        experimentsController: ExperimentsController
    ): SendingMessagesSettingsExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = SendingMessagesSettingsExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == SendingMessagesSettingsExperiment::class.java
        } ?: error("${SendingMessagesSettingsExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return SendingMessagesSettingsExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = SendingMessagesSettingsExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                // The default branch records the controller's default value, so the name has an
                // entry after this provider runs even when storage had none.
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Ungated resolution for SquareAvatarsExperiment.
    @Provides
    fun provideSquareAvatarsExperiment(experimentsController: ExperimentsController): SquareAvatarsExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = SquareAvatarsExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == SquareAvatarsExperiment::class.java
        } ?: error("${SquareAvatarsExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            return SquareAvatarsExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = SquareAvatarsExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Records the wrapper used on the storage path, then returns the parsed or
                // default-built instance.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Built from the isStatusesEnabled config flag. It is the value injected lazily into
    // provideStatusesFeatureToggle and provideStatusesFeatureToggleEnabled.
    @Provides
    fun provideLegacyFlagExperiment(
        experimentConfig: ExperimentConfig
    ): LegacyFlagExperiment = LegacyFlagExperiment(
            ExperimentConfigFlags.isStatusesEnabled(experimentConfig)
    )

    // Gated by VeltevanStatusesExperiment, which is itself off in restricted environments. The
    // Lazy is resolved only when this toggle is requested.
    @Provides
    fun provideVeltevanStatusesFeatureToggle(
        experimentsController: ExperimentsController,
        veltevanStatusesFeatureToggle: Lazy<VeltevanStatusesExperiment>
    ): StatusesBackendIconsExperiment = if (veltevanStatusesFeatureToggle.get().isEnabled()) {
        // Reached only when VeltevanStatusesExperiment is on. Override and storage still decide
        // here, so the backend icons experiment can be off even with statuses enabled.
        val defaultValue = ExperimentsController.defaultValue()
        var result = StatusesBackendIconsExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == StatusesBackendIconsExperiment::class.java
        } ?: error("${StatusesBackendIconsExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // The override is assigned to result inside the if expression and is not recorded.
            result = StatusesBackendIconsExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = StatusesBackendIconsExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                // Records the stored wrapper under this name, whatever the outcome of the parse.
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        result
    } else {
        // Disabled result whenever the Veltevan toggle is off. That covers a disabled legacy flag
        // and any limited environment.
        StatusesBackendIconsExperiment(false)
    }

    // Resolved under its own ExperimentName, separately from AiBotActionsExperiment, so the two
    // can hold different values.
    @Provides
    fun provideAiBotActionsAltExperiment(
        experimentsController: ExperimentsController
    ): AiBotActionsAltExperiment {
        val defaultValue = ExperimentsController.defaultValue()
        var result = AiBotActionsAltExperiment(defaultValue.isEnabled).apply {
            defaultValue.data
        }
        val toggleName = ExperimentName.values().firstOrNull {
            it.toggleClass == AiBotActionsAltExperiment::class.java
        } ?: error("${AiBotActionsAltExperiment::class.java.simpleName} not resolved")
        val overriden = experimentsController.overrides.get(toggleName)
        if (overriden != null) {
            // Returns the override directly. Storage and storeValue are skipped.
            return AiBotActionsAltExperiment(overriden.isEnabled).apply {
                overriden.data
            }
        } else {
            val toggle = experimentsController.storage.find(toggleName)
            if (toggle != null) {
                val wrapperToggle = ExperimentsController.ToggleValue(true, toggle.data)
                val parsed = AiBotActionsAltExperiment(wrapperToggle.isEnabled).apply {
                    wrapperToggle.data
                }
                try {
                    parsed.parse()
                    result = parsed
                } catch (e: JSONException) {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("feature toggle ${wrapperToggle.data} parse error", e)
                    }
                    experimentsController.errorReporter.reportParseError(
                        toggleName.name,
                        wrapperToggle.data
                    )
                }
                result.apply { experimentsController.storeValue(toggleName, wrapperToggle) }
            } else {
                result.apply {
                    experimentsController.storeValue(toggleName, ExperimentsController.defaultValue())
                }
            }
        }
        return result
    }

    // Reads the same flag that gates provideParentFlagExperiment and exposes it directly, without
    // the controller.
    @Provides
    fun provideRemoteFlagExperiment(
        experimentConfig: ExperimentConfig
    ): RemoteFlagExperiment = RemoteFlagExperiment(
            ExperimentConfigFlags.isRemoteFlagEnabled(experimentConfig)
    )
}

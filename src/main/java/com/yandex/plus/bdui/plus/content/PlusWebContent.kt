/*
 * Holds the settings for a web screen: navigation, JavaScript flags, plugins, loading and retry
 * settings, action maps and the back action. Navigation renders its base URL and entry path from
 * templates through the template parser. It then resolves the entry path against the base URL into
 * the Uri to load. The nested settings classes are plain values, except FallbackSettings, whose
 * subclasses supply url, text and hint and whose equality goes through a field helper.
 */
package com.yandex.plus.bdui.plus.content

import actions.Action
import actions.BackActionProvider
import android.net.Uri
import elements.BduiElement
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.reflect.typeOf
import app.log.LogSink
import plus.features.BduiData
import navigation.NavigationUrls
import navigation.UrlResolver
import plus.actions.FieldsHelper
import template.PrimitiveValueConverters
import app.dalsania.convert.TypeInfo
import template.templateProperty
import templating.TemplateParser

/**
 * As a data class, the private ignoreJSInterfaces and disableJS flags still take part in equals,
 * hashCode, copy and toString; the action maps are untyped, so their keys and values are not
 * checked here.
 */
data class PlusWebContent(
    val navigation: Navigation,
    private val ignoreJSInterfaces: Boolean,
    private val disableJS: Boolean,
    val plugins: List<Any>,
    val loadingSettings: LoadingSettings,
    val transitionUrlActions: Map<*, *>,
    val transitionAnchorActions: Map<*, *>,
    val webActions: Map<*, *>,
    override val onBackAction: Action?,
) : BduiData, BackActionProvider {

    /**
     * The private constructor receives already created urls whose baseUrl and entryPath serve only
     * as templates for this instance's own properties; the superclass gets the shared companion
     * fieldsHelper, not these urls.
     */
    class Navigation private constructor(
        templateParser: TemplateParser,
        urls: NavigationUrls,
        logger: LogSink,
    ) : NavigationUrls(fieldsHelper) {
        constructor(
            templateParser: TemplateParser,
            baseUrlTemplate: String,
            entryPathTemplate: String,
            logger: LogSink,
        ) : this(
            templateParser = templateParser,
            urls = NavigationUrls.create(baseUrlTemplate, entryPathTemplate, logger),
            logger = logger,
        )

        // Both values are rendered from their templates by the parser.
        override val baseUrl: String by templateProperty(
            TypeInfo(String::class, String::class.java, typeOf<String>()),
            templateParser,
            urls.baseUrl,
            logger,
            null,
            PrimitiveValueConverters.getConvertFor<String>(),
        )

        override val entryPath: String by templateProperty(
            TypeInfo(String::class, String::class.java, typeOf<String>()),
            templateParser,
            urls.entryPath,
            logger,
            null,
            PrimitiveValueConverters.getConvertFor<String>(),
        )

        /**
         * Created on the first buildUri call and then reused for the life of this Navigation.
         */
        private val urlResolver by lazy { UrlResolver(logger) }

        /**
         * Each call reads baseUrl and entryPath through their delegates before parsing, so the
         * resolved Uri follows whatever those delegates return at that moment.
         */
        override fun buildUri(): Uri {
            val baseUri = Uri.parse(baseUrl)
            val entryUri = Uri.parse(entryPath)
            return urlResolver.resolve(baseUri, entryUri)
        }

        companion object {
            /**
             * Built once on first access from the NavigationUrls field descriptors and shared by
             * every Navigation instance.
             */
            private val fieldsHelper: FieldsHelper by lazy { FieldsHelper(NavigationUrls.fieldDescriptors()) }
        }
    }

    data class LoadingSettings(
        val maxRetriesCount: Int,
        val retriesDelaySettings: RetriesDelaySettings,
        val maxRedirectsCounts: Int,
        val readySettings: ReadySettings,
        val fallbackSettings: FallbackSettings,
    )

    data class RetriesDelaySettings(
        val startMillis: Long,
        val incrementMillis: Long,
    )

    data class ReadySettings(
        val timeout: Long,
        val strategy: ReadyStrategy,
    )

    abstract class FallbackSettings(
        val nextButton: BduiElement,
        private val renderablesHelper: FieldsHelper,
    ) {

        abstract fun url(): String
        abstract fun text(): String
        abstract fun hint(): String

        /**
         * Equal when nextButton matches and the helper finds the other fields equal; only the base
         * type is checked, so instances of two different subclasses can compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FallbackSettings) return false
            if (nextButton != other.nextButton) return false
            return renderablesHelper.fieldsEqual(this, other)
        }

        /**
         * The nextButton hash seeds the helper's hash over the remaining fields.
         */
        override fun hashCode() = renderablesHelper.hashFields(this, nextButton.hashCode())

        companion object {
            // Lists the hint, url and text accessors in that order; each call builds a new list.
            fun fieldDescriptors(): List<FieldsHelper.FieldDescriptor<FallbackSettings>> {
                return listOf(
                    FieldsHelper.FieldDescriptor<FallbackSettings>({ hint() }),
                    FieldsHelper.FieldDescriptor<FallbackSettings>({ url() }),
                    FieldsHelper.FieldDescriptor<FallbackSettings>({ text() }),
                )
            }
        }
    }

    enum class ReadyStrategy {
        ON_PAGE_FINISHED, ON_READY_BRIDGE, CLIENT_BRIDGE
    }
}

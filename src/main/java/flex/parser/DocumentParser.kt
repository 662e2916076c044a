/*
 * Builds the configured JSON instance used for decoding documents and wraps it in a
 * JsonDecoder.Envelope. parse registers a fixed parser for each core model class in a fresh
 * ModuleBuilder. It then lets each ActionCallback module add its own registrations, and runs the
 * caller's builder block last before building the serializers module. Each call creates a new
 * instance, so ParserProvider calls it once and caches the envelope.
 */
package flex.parser

import body.BodyParser
import callback.ActionCallback
import callback.HeaderParser
import element.ElementParser
import flex.core.model.Document
import flex.parser.transition.TransitionSettingsParser
import jsonconfig.json
import link.LinkParser
import model.Element
import model.Link
import model.Schema
import model.Section
import model.Settings
import modules.ModuleBuilder
import query.DocumentQuery
import schema.SchemaParser
import section.SectionParser
import settings.SettingsParser
import transition.TransitionParser

internal class DocumentParser(
    private val headerParser: HeaderParser,
    private val bodyParser: BodyParser,
    private val transitionParser: TransitionParser,
    private val elementParser: ElementParser,
    private val sectionParser: SectionParser,
    private val settingsParser: SettingsParser,
    private val schemaParser: SchemaParser,
    private val linkParser: LinkParser,
    private val transitionSettingsParser: TransitionSettingsParser,
    private val modules: List<ActionCallback>
) {
    fun parse(function: ModuleBuilder.() -> Unit): JsonDecoder.Envelope {
        val payload = json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            encodeDefaults = false
            explicitNulls = true

            serializersModule = ModuleBuilder().apply {
                register(Document::class, headerParser)
                register(DocumentQuery::class, bodyParser)
                register(Element::class, elementParser)
                register(Section::class, sectionParser)
                register(Schema::class, schemaParser)
                register(Link::class, linkParser)
                register(Document.Transition::class, transitionParser)
                register(Settings::class, settingsParser)
                register(Document.TransitionSettings::class, transitionSettingsParser)

                // Modules run in list order, after every built-in registration, so each module
                // sees a builder that already holds all of them.
                for(callback in modules) {
                    callback.handle(this)
                }

                // The caller's block runs after both the built-in parsers and the modules, so its
                // registrations are the last ones made.
                function()
            }.build()
        }

        return JsonDecoder.Envelope(payload)
    }
}

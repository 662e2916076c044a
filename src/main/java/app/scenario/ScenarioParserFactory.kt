/*
 * Assembles the top-level parser from one sub-parser per document part: params, locals, content,
 * scaffold, actions, slices, reactive extensions and transition settings. The action, content and
 * scaffold parsers each choose serializers from their own descriptor list. Each of them reports
 * errors through its own error parser, and all of them share the one logger. Every call builds a
 * fresh set of parsers, and nothing is cached between calls.
 */
package app.scenario

import actionparser.ActionParser
import app.actions.ActionDescriptor
import app.actions.DescriptorActionSerializerSelector
import content.ContentDescriptor
import content.DescriptorContentSerializerSelector
import contentparser.ContentParser
import flex.parser.b_2
import flex.parser.transition.TransitionSettingsParser
import locals.LocalsParser
import app.log.LogSink
import params.ParamsParser
import reactive.ReactiveExtensionParser
import app.scaffold.DescriptorScaffoldSerializerSelector
import scaffoldparser.ScaffoldParser
import serializerprovider.SerializerProvider
import sliceparser.SliceParser

object ScenarioParserFactory {

    fun createParser(
        actionDescriptors: List<ActionDescriptor>,
        contentDescriptors: List<ContentDescriptor>,
        scaffoldDescriptors: List<*>,
        sliceParsers: List<*>,
        logger: LogSink,
    ): b_2 {
        val serializerProvider = SerializerProvider()
        val paramsProvider = ParamsParser()
        val localsProvider = LocalsParser()
        val componentProvider = ActionParser(
            serializerSelector = DescriptorActionSerializerSelector(
                descriptors = actionDescriptors,
                logger = logger,
            ),
            errorParser = ActionError(logger),
        )
        val contentProvider = ContentParser(
            serializerSelector = DescriptorContentSerializerSelector(contentDescriptors, logger),
            errorParser = ContentError(logger),
        )
        val scaffoldProvider = ScaffoldParser(
            serializerSelector = DescriptorScaffoldSerializerSelector(
                descriptors = scaffoldDescriptors,
                logger = logger,
            ),
            errorParser = ScaffoldError(logger),
        )
        // The untyped sliceParsers list is handed over as the slice parser's secondary parsers.
        val stateTreeProvider = SliceParser(
            secondaryParsers = sliceParsers,
        )
        // Arguments are positional, so their order must match the constructor. The extension list
        // puts all of the action descriptors' extensions before the content descriptors'
        // extensions and keeps duplicates.
        return b_2(
            serializerProvider,
            paramsProvider,
            localsProvider,
            contentProvider,
            scaffoldProvider,
            componentProvider,
            stateTreeProvider,
            ReactiveExtensionParser(),
            TransitionSettingsParser(),
            actionDescriptors.flatMap { it.parserExtensions } +
                contentDescriptors.flatMap { it.parserExtensions },
        )
    }
}

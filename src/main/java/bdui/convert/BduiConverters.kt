/*
 * Converts between the bdui model (documents, transition settings, queries, actions, shared state)
 * and the flex engine's types, in both directions. The forward direction wraps bdui values in
 * adapter types: DataAdapter for content, ScaffoldParserType for the scaffold and FlexSlice for
 * shared state. The reverse direction reads the wrapped value back out of those same adapters.
 * toActionHost and toScreen get an ActionDispatcher from a caller-supplied lookup keyed by an id,
 * and build an EngineContext from it.
 */
package bdui.convert

import app.plus.flex.FlexAction2
import app.plus.flex.PlusAction
import torvoza.EngineContext
import blocks.BlockInfo
import blocks.BlockInfoImpl
import com.yandex.plus.bdui.document.Document as BduiDocument
import com.yandex.plus.bdui.document.Document.TransitionSettings as BduiTransitionSettings
import com.yandex.plus.bdui.query.Query
import dispatch.ActionContext
import dispatch.ActionDispatcher
import dispatch.BduiAction
import dispatch.BlockState
import engine.Content
import engine.FlexAction
import engine.ResourceProvider
import engine.Scaffold
import flex.engine.document2.DocumentError
import flex.FlexSlice
import flex.core.model.Document
import flex.core.model.Document.TransitionSettings as FlexTransitionSettings
import host.ActionHost
import loading.DocumentQuery
import logging3.ActionQuery
import plus.features.BduiData
import scaffolding.BduiScaffold
import screens.ScreenContext
import serialization.DataAdapter
import serialization.scaffold.ScaffoldParserType
import app.state.SharedState
import templates.TemplateHolder

// Unwraps an action that already wraps a flex action, otherwise wraps it.
fun toRenderContext(action: BduiAction, params: Map<String, Any?>? = null): FlexAction {
    // A PlusAction with a non-null flexAction returns that action and ignores params; every other
    // action is wrapped together with params.
    return (action as? PlusAction)?.flexAction ?: FlexAction2(action, params)
}

fun toDataSource(data: BduiData): Content = DataAdapter(data)

fun toStyleSource(scaffold: BduiScaffold): Scaffold = ScaffoldParserType(scaffold)

fun toResourceProvider(state: SharedState): ResourceProvider {
    val slice = FlexSlice(state)
    // The provider holds one slice, which extractResources later looks up by its class.
    return ResourceProvider.of(listOf(slice))
}

private fun convertOptionToFlex(option: BduiTransitionSettings.Option): FlexTransitionSettings.Option {
    // This when is used as an expression, so it must cover every interpolator constant; adding one
    // on the bdui side needs a branch here and in convertOptionToBdui.
    val interpolator = when (option.interpolator) {
        null -> null
        BduiTransitionSettings.Option.Interpolator.Linear -> FlexTransitionSettings.Option.Interpolator.Linear
        BduiTransitionSettings.Option.Interpolator.EaseIn -> FlexTransitionSettings.Option.Interpolator.EaseIn
        BduiTransitionSettings.Option.Interpolator.EaseOut -> FlexTransitionSettings.Option.Interpolator.EaseOut
        BduiTransitionSettings.Option.Interpolator.EaseInOut -> FlexTransitionSettings.Option.Interpolator.EaseInOut
    }

    val type = when (option.transition) {
        null -> null
        BduiTransitionSettings.Option.Transition.CrossDissolve -> FlexTransitionSettings.Option.Transition.CrossDissolve
    }

    // Duration is copied unchanged; a null interpolator or transition stays null.
    return FlexTransitionSettings.Option(
        duration = option.duration,
        interpolator = interpolator,
        transition = type
    )
}

private fun convertSettingsToFlex(settings: BduiTransitionSettings): FlexTransitionSettings {
    return FlexTransitionSettings(
        onShow = settings.onShow?.let { convertOptionToFlex(it) },
        onHide = settings.onHide?.let { convertOptionToFlex(it)}
    )
}

fun toFlexDocument(document: BduiDocument): Document {
    // Content and resources are always wrapped; scaffold and transition settings stay null when
    // the bdui document has none.
    return Document(
        toDataSource(document.content),
        document.scaffold?.let { toStyleSource(it) },
        toResourceProvider(document.shared),
        null,
        null,
        document.transitionSettings?.let { convertSettingsToFlex(it) }
    )
}

/**
 * Path, params and body are copied unchanged; fromOlQuery maps them back the same way.
 */
fun toOlQuery(query: Query): ActionQuery {
    return ActionQuery(query.path, query.params, query.body)
}

fun toTlQuery(query: Query): DocumentQuery {
    return DocumentQuery(query.path, query.params, query.body)
}

private fun convertOptionToBdui(option: FlexTransitionSettings.Option): BduiTransitionSettings.Option {
    val interpolator = when (option.interpolator) {
        null -> null
        FlexTransitionSettings.Option.Interpolator.Linear -> BduiTransitionSettings.Option.Interpolator.Linear
        FlexTransitionSettings.Option.Interpolator.EaseIn -> BduiTransitionSettings.Option.Interpolator.EaseIn
        FlexTransitionSettings.Option.Interpolator.EaseOut -> BduiTransitionSettings.Option.Interpolator.EaseOut
        FlexTransitionSettings.Option.Interpolator.EaseInOut -> BduiTransitionSettings.Option.Interpolator.EaseInOut
    }

    val type = when (option.transition) {
        null -> null
        FlexTransitionSettings.Option.Transition.CrossDissolve -> BduiTransitionSettings.Option.Transition.CrossDissolve
    }

    return BduiTransitionSettings.Option(
        duration = option.duration,
        interpolator = interpolator,
        transition = type
    )
}

private fun convertSettingsToBdui(settings: FlexTransitionSettings): BduiTransitionSettings {
    return BduiTransitionSettings(
        onShow = settings.onShow?.let { convertOptionToBdui(it) },
        onHide = settings.onHide?.let { convertOptionToBdui(it)}
    )
}

fun toBduiDocument(document: Document): BduiDocument? {
    // Returns null when the content is not a DataAdapter or holds null data, for example content
    // that toDataSource did not build.
    val content = unwrapData(document.content) ?: return null
    return BduiDocument(
        content = content,
        scaffold = document.scaffold?.let { unwrapStyle(it) },
        shared = extractResources(document.resourceProvider),
        transitionSettings = document.transitionSettings?.let { convertSettingsToBdui(it) }
    )
}

fun fromOlQuery(query: ActionQuery): Query {
    return Query(query.path, query.params, query.body)
}

fun fromTlQuery(query: DocumentQuery): Query {
    return Query(query.path, query.params, query.body)
}

fun toActionHost(host: ActionHost, getActionDispatcher: (Any?) -> Any?): EngineContext {
    // This unchecked cast throws if the lookup returns null or any other type.
    val actionDispatcher = (getActionDispatcher(host.id)) as ActionDispatcher
    return EngineContext(actionDispatcher)
}

// Unwraps an action that already wraps a bdui action, otherwise wraps it.
fun fromRenderContext(action: FlexAction): BduiAction {
    // The mirror of toRenderContext: a FlexAction2 with a non-null plusAction is unwrapped, and
    // anything else is wrapped in a PlusAction.
    return (action as? FlexAction2)?.plusAction ?: PlusAction(action)
}

fun toBlockState(holder: TemplateHolder): BlockState {
    return BlockState(extractResources(holder.resources))
}

fun toScreen(
    context: ScreenContext,
    getActionDispatcher: (Any?) -> Any?,
    params: Map<String, Any?>?
): ActionContext {
    val actionDispatcher = getActionDispatcher(context.id) as ActionDispatcher
    // screen is null when the context has no document or its content cannot be unwrapped.
    return dispatch.ActionContext(
        engine = EngineContext(actionDispatcher),
        state = toBlockState(context.templateHolder),
        screen = context.document?.let { toBduiDocument(it) },
        params = params
    )
}

fun unwrapStyle(scaffold: Scaffold): BduiScaffold? {
    // Only a scaffold made by toStyleSource yields its bdui scaffold; any other Scaffold maps to
    // null.
    return if (scaffold is ScaffoldParserType) {
        scaffold.scaffold
    } else {
        null
    }
}

fun extractResources(settings: ResourceProvider): SharedState {
    // Falls back to a newly constructed SharedState when no FlexSlice is registered or it holds
    // none.
    return (settings.get(FlexSlice::class) as FlexSlice?)?.plusShared ?: SharedState()
}

fun unwrapData(content: Content): BduiData? = (content as? DataAdapter)?.data

fun toBlockInfo(error: DocumentError): BlockInfo = BlockInfoImpl(error.type, error.message)

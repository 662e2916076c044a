package app.providers

import app.directive.CapabilityId
import app.directive.DirectiveContent
import app.directive.DirectiveName

/**
 * A command for the web page's JavaScript side, handed to a [ProviderFactory].
 */
sealed class Command {

    /** Sends the directive [name] with its [content] to the page. */
    class SendDirectiveCommand internal constructor(
        val name: String,
        internal val content: DirectiveContent,
    ) : Command()

    /** Has the page's capability [capabilityId] handle the directive [name] with its [content]. */
    class HandleWebDirectiveCommand internal constructor(
        internal val capabilityId: CapabilityId,
        internal val name: DirectiveName,
        internal val content: DirectiveContent,
    ) : Command()

    /** Tells the page which features the app supports, by name. */
    class RegisterSupportedFeaturesCommand(val supportedFeatures: List<String>) : Command()

    companion object CommandCompanion
}

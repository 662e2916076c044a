/*
 * Handles the picker directive by decoding its payload, either JSON or binary, into
 * TShowAliceChatFilesPickerDirectiveType. It then maps the requested picker type to MIME types and
 * a camera flag and opens the chooser through Fetcher in a coroutine. A successful result is
 * passed on to SelectedFilesDispatcher, while decode and fetch failures are only logged. handle
 * returns before the chooser finishes.
 */
package app.alice.files

import app.directive.Directive
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName
import app.directive.DirectiveName
import app.directive.DirectivePayload
import app.error.PickerError
import app.launcher.Fetcher
import app.logging.level.Logger2
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.extension.plusContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import proto.decodeBytes
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatFilesCapability.EPickerType
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatFilesCapability.TShowAliceChatFilesPickerDirectiveType

class AliceChatFilesDirectiveHandler(
    private val jsonConverter: TypeResolver,
    private val logger: Logger2,
    private val fileChooserLauncher: Fetcher,
    private val selectedFilesDispatcher: SelectedFilesDispatcher,
    coroutineScope: CoroutineScope,
    dispatchers: AsyncSource
) : DirectiveHandler {

    private companion object {
        private val directiveType = DirectiveName("alice_chat_files")
    }

    /**
     * Coroutines started by handlePickerDirective run in this scope, which is the scope passed in
     * combined with the context returned by dispatchers.loadOptional().
     */
    private val coroutineScope: CoroutineScope =
        coroutineScope.plusContext(dispatchers.loadOptional())

    private val handlerName: DirectiveHandlerName =
        DirectiveHandlerName("alice_chat_files_directive_handler")
    /**
     * Only this one name is advertised; handle logs a fatal message for any other name rather than
     * throwing.
     */
    override val supportedDirectives = setOf(directiveType)

    override fun handle(directive: Directive) {
        when {
            directive.name == directiveType -> {
                handlePickerDirective(directive.payload)
            }
            else -> logger.fatal("AliceChatFilesDirectiveHandler", "Fail to handle directive ${directive.name}, no supported handler found")
        }
    }

    private fun handlePickerDirective(payload: DirectivePayload) {
        // Both branches turn their failure into PickerError, so the when below handles a single
        // Outcome type whichever encoding arrived.
        val data = when (payload) {
            is DirectivePayload.Json2 -> jsonConverter
                .resolveTypeUrl(payload.data, TShowAliceChatFilesPickerDirectiveType::class.java)
                .mapFailure { PickerError(it.value) }
            is DirectivePayload.Binary -> TShowAliceChatFilesPickerDirectiveType.ADAPTER
                .decodeBytes(payload.data)
                .mapFailure { PickerError(it.message) }
        }

        when (data) {
            is Outcome.Success -> {
                val pickerType = data.obj.type
                val mimeTypes = pickerType.toMimeTypes()
                // CAMERA and GALLERY produce the same MIME list, so this flag is the only thing
                // that tells the chooser to use the camera.
                val isCamera = pickerType == EPickerType.CAMERA

                // The fetch suspends while the chooser is open, so it runs in a launched coroutine
                // and handlePickerDirective returns right away.
                coroutineScope.launch {
                    when (val result = fileChooserLauncher.fetch(mimeTypes, isCamera)) {
                        is Outcome.Failure -> {
                            logger.fatal("AliceChatFilesDirectiveHandler", "Failed to select file: ${result.error}")
                        }
                        is Outcome.Success -> {
                            logger.warn("AliceChatFilesDirectiveHandler", "File selected successfully: ${result.obj}")
                            // When SelectedFileHolder is the dispatcher, this call suspends until
                            // every current collector has received the Uri.
                            selectedFilesDispatcher.onFileSelected(result.obj)
                        }
                    }
                }
            }
            is Outcome.Failure -> logger.fatal(
                "AliceChatFilesDirectiveHandler",
                "Fail to deserialize ${payload::class.simpleName} show alice chat files picker directive ${data.error.message}"
            )
        }
    }

    private fun EPickerType.toMimeTypes(): Array<String> {
        return when (this) {
            EPickerType.GALLERY -> arrayOf("image/*")
            EPickerType.CAMERA -> arrayOf("image/*")
            EPickerType.FILES -> arrayOf("*/*")
        }
    }
}

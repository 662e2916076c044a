/*
 * Failure values for capability decoding, each with a readable message; TypeMismatch builds its
 * message from the expected and actual types.
 */
package capability

import ru.yandex.quark.protos.endpoint.TCapability

sealed class CapabilityError(val message: String) {

    class ErrorMessage(message: String) : CapabilityError(message)

    class DataError(message: String) : CapabilityError(message)

    class TypeMismatch(
        actualType: TCapability.ECapabilityType,
        expectedType: TCapability.ECapabilityType
    ) : CapabilityError("Invalid capability type! Expected $expectedType, but actual $actualType")
}

/*
 * Decodes a directive's payload into a capability holder, taking it from binary data when present
 * and otherwise from JSON text. It then checks the holder's declared capability type against the
 * expected one and decodes the holder's raw bytes with the caller's adapter. Every failure comes
 * back inside Outcome as a CapabilityError.
 */
package capability

import app.directive.DirectiveContent
import capability2.BinaryErrorMapper
import capability2.DataSourceError
import capability2.JsonErrorMapper
import com.squareup.wire.ProtoAdapter
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import proto.decodeByteString
import proto.decodeBytes
import ru.yandex.alice.protos.endpoint.platform.utils.TAnyCapabilityHolder
import ru.yandex.alice.protos.endpoint.platform.utils.TCapability

@Suppress("ReturnCount")
fun DirectiveContent.decode(
    adapter: ProtoAdapter<Any>,
    jsonConverter: TypeResolver,
    type: TCapability.ECapabilityType
): Outcome<*, *> {
    val adapterHolder = TAnyCapabilityHolder.ADAPTER
    // When data is non-null, text is never consulted, even if binary decoding fails.
    // NoDataSourceProvided is returned only when both are null.
    val response = data?.let { adapterHolder.decodeBytes(it).mapFailure(JsonErrorMapper) }
        ?: text?.let { inbox ->
            jsonConverter.resolveTypeUrl<TAnyCapabilityHolder>(inbox, TAnyCapabilityHolder::class.java)
                .mapFailure(BinaryErrorMapper)
        } ?: failure(DataSourceError.NoDataSourceProvided.instance)
    return when (response) {
        is Outcome.Success -> checkType(response.obj, adapter, type)
        is Outcome.Failure -> failure(CapabilityError.ErrorMessage(response.error.message))
    }
}

private fun checkType(
    holder: TAnyCapabilityHolder,
    adapter: ProtoAdapter<Any>,
    type: TCapability.ECapabilityType
): Outcome<*, *> {
    // The type is compared before decoding, so a payload of the wrong type is never handed to the
    // adapter.
    if (holder.capabilityType != type) {
        return failure(CapabilityError.TypeMismatch(holder.capabilityType, type))
    }
    return adapter
        .decodeByteString(holder.rawCapability)
        .mapFailure { CapabilityError.DataError(it.message) }
}

package app.providers

import kotlinx.serialization.Serializable

/**
 * Class object that maps as an empty class.
 */
@Serializable(with = EmptyPayloadSerializer::class)
internal class EmptyPayload

/*
 * Serializes the variables of the external-create operation into JSON object fields; it only
 * writes and never reads. toJson writes each field name followed by its value through a per-field
 * adapter. Plain strings go through StringAdapter, language and template tag values through their
 * own adapters, and custom scalars through adapters looked up in customScalarAdapters. Fields held
 * as Optional are written only when present, so the output can tell an omitted field from an
 * explicit null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import json.JsonWriter
import operation.ExternalCreateOperation
import app.graphql.input2.OfferNameScalar
import app.graphql.input2.UrlScalar
import graphql.adapters.TemplateTagAdapter
import graphql.adapters.TransitionLanguageAdapter

object EventSessionInputAdapter : Adapter<ExternalCreateOperation> {
    /**
     * Reading is not supported for this input type; any call throws IllegalStateException through
     * error().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExternalCreateOperation {
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExternalCreateOperation) {
        writer.name("eventSessionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.eventSessionId)
        // An Absent tariffId leaves the key out entirely. Optional.Present(null) still writes
        // "tariffId": null, because present() unwraps the Present wrapper and nullable() accepts
        // the null inside it.
        if (value.tariffId is Optional.Present) {
            writer.name("tariffId")
            customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).nullable().present()
                .toJson(writer, customScalarAdapters, value.tariffId)
        }
        writer.name("optionsIds")
        // optionsIds is always written, as a JSON array. Each element goes through the same scalar
        // adapter as tariffId, and the list itself is not nullable.
        customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).list().toJson(writer, customScalarAdapters, value.optionsIds)
        if (value.offerFor is Optional.Present) {
            writer.name("offerFor")
            customScalarAdapters.responseAdapterFor<Any>(OfferNameScalar.type).nullable().present()
                .toJson(writer, customScalarAdapters, value.offerFor)
        }
        writer.name("language")
        TransitionLanguageAdapter.toJson(writer, customScalarAdapters, value.language)
        writer.name("origin")
        StringAdapter.toJson(writer, customScalarAdapters, value.origin)
        writer.name("returnPath")
        // returnPath uses a separate custom scalar adapter, looked up by UrlScalar.urlScalar.
        customScalarAdapters.responseAdapterFor<Any>(UrlScalar.urlScalar)
            .toJson(writer, customScalarAdapters, value.returnPath)
        writer.name("source")
        StringAdapter.toJson(writer, customScalarAdapters, value.source)
        writer.name("target")
        StringAdapter.toJson(writer, customScalarAdapters, value.target)
        writer.name("templateTag")
        TemplateTagAdapter.toJson(writer, customScalarAdapters, value.templateTag)
        writer.name("developerPayload")
        StringAdapter.toJson(writer, customScalarAdapters, value.developerPayload)
        writer.name("offersPositionId")
        StringAdapter.toJson(writer, customScalarAdapters, value.offersPositionId)
        writer.name("offersBatchId")
        StringAdapter.toJson(writer, customScalarAdapters, value.offersBatchId)
        writer.name("externalCallerPayload")
        StringAdapter.toJson(writer, customScalarAdapters, value.externalCallerPayload)
        // When experimentFlags is present, a null list is written as null and a non-null list as
        // an array of strings.
        if (value.experimentFlags is Optional.Present) {
            writer.name("experimentFlags")
            StringAdapter.list().nullable().present()
                .toJson(writer, customScalarAdapters, value.experimentFlags)
        }
    }
}

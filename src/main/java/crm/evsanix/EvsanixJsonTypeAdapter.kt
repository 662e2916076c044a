package crm.evsanix

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.lanvivan.feature.crmCommunication.domain.model.template.evsanix.EvsanixJsonModel

/**
 * Keeps a layout template's JSON as its raw text: the payload's layout object is read whole into
 * [EvsanixJsonModel.json] and written back unchanged.
 */
class EvsanixJsonTypeAdapter : TypeAdapter<EvsanixJsonModel>() {

    override fun write(out: JsonWriter, value: EvsanixJsonModel?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.jsonValue(value.json)
        }
    }

    override fun read(reader: JsonReader): EvsanixJsonModel? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return EvsanixJsonModel(JsonParser.parseReader(reader).toString())
    }
}

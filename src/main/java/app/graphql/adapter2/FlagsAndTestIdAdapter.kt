/*
 * Converts an object holding a list of flag strings and a test id between JSON and its model. The
 * id is a custom scalar. Its adapter is looked up in customScalarAdapters under LongScalar.type
 * for both reading and writing, so the mapping registered there decides how the Long is encoded.
 * Both fields are required on read and always written.
 */
package app.graphql.adapter2

import app.graphql.input2.LongScalar
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import operation.ExperimentsOperation.FlagsAndTestId as TargetFlags

object FlagsAndTestIdAdapter : Adapter<TargetFlags> {
    /**
     * The position of each name in this list is the branch number in fromJson's when.
     */
    private val FIELD_NAMES = listOf("flags", "testId")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetFlags {
        var flags: List<String>? = null
        var testId: Long? = null
        
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // Every element must be a string, because the list adapter wraps a non-null
                // StringAdapter.
                0 -> flags = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // The Long comes from the adapter registered for LongScalar.type, not from a
                // built-in number adapter.
                1 -> testId = customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "flags" or "testId" leaves its variable null, and `!!` then throws a
        // NullPointerException.
        return TargetFlags(flags = flags!!, testId = testId!!)
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TargetFlags) {
        writer.name("flags")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.flags)
        
        writer.name("testId")
        customScalarAdapters.responseAdapterFor<Long>(LongScalar.type).toJson(writer, customScalarAdapters, value.testId)
    }
}

// In the entity's package, where Moshi looks for the generated adapter of a @JsonClass.
package com.yandex.messaging.internal.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.messaging.core.net.entities.GroupDepartmentRef
import com.yandex.messaging.internal.entities.ChangeChatMembersParams.AddRemoveGroupDepartmentRef
import java.lang.reflect.Constructor

/**
 * Reads and writes AddRemoveGroupDepartmentRef, whose "add" and "remove" arrays hold
 * GroupDepartmentRef elements. The element conversion is delegated to whatever adapter the given
 * Moshi instance provides for GroupDepartmentRef.
 */
class ChangeChatMembersParams_AddRemoveGroupDepartmentRefJsonAdapter(moshi: Moshi) :
        JsonAdapter<AddRemoveGroupDepartmentRef>() {
    private val options: JsonReader.Options = JsonReader.Options.of("add", "remove")

    /**
     * One adapter is shared by both keys. The "add" argument is only the field name Moshi attaches
     * to its errors, so a failure while reading remove may still be reported under add.
     */
    private val nullableArrayOfGroupDepartmentRefAdapter:
            JsonAdapter<Array<GroupDepartmentRef>?> =
            moshi.adapter(Types.arrayOf(GroupDepartmentRef::class.java), emptySet(), "add")

    @Volatile
    private var constructorRef: Constructor<AddRemoveGroupDepartmentRef>? = null

    override fun fromJson(reader: JsonReader): AddRemoveGroupDepartmentRef {
        var result: AddRemoveGroupDepartmentRef? = null
        // Each parameter has one mask bit that starts set, meaning it should use its default.
        // Reading a key clears that parameter's bit.
        var mask0 = -1
        reader.beginObject()
        var add: Array<GroupDepartmentRef>? = null
        var remove: Array<GroupDepartmentRef>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    add = nullableArrayOfGroupDepartmentRefAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    remove = nullableArrayOfGroupDepartmentRefAdapter.fromJson(reader)
                    // Clearing bit 1 leaves -3 when remove is the only key seen, so add will take
                    // its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // key, so unknown fields are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -4 only when both keys were read, whether their values were arrays or
        // null.
        if (mask0 == 0xfffffffc.toInt()) {
            result = AddRemoveGroupDepartmentRef(
                add = add,
                remove = remove
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor.
            var localConstructor: Constructor<AddRemoveGroupDepartmentRef>? =
                    this.constructorRef
            // The lookup needs the exact synthetic signature: two GroupDepartmentRef arrays, an
            // int mask and the marker class. A mismatch would throw NoSuchMethodException on the
            // first partial object.
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor = AddRemoveGroupDepartmentRef::class.java.getDeclaredConstructor(
                        Array<GroupDepartmentRef>::class.java,
                        Array<GroupDepartmentRef>::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // newInstance takes the mask exactly as accumulated. The synthetic constructor then
            // fills in a default for each parameter whose bit is still set.
            val result_ = localConstructor.newInstance(
                add,
                remove,
                mask0,
                null
            )
            return result_
        }

        return result
    }

    /**
     * A null value is rejected here. Callers that may pass null need the nullSafe wrapper that the
     * message names.
     */
    override fun toJson(writer: JsonWriter, value_: AddRemoveGroupDepartmentRef?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("add")
        nullableArrayOfGroupDepartmentRefAdapter.toJson(writer, value_.add)

        writer.name("remove")
        nullableArrayOfGroupDepartmentRefAdapter.toJson(writer, value_.remove)

        writer.endObject()
    }

    /**
     * The capacity 73 is 21 characters of prefix, 51 of class name and 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(").append("ChangeChatMembersParams.AddRemoveGroupDepartmentRef").append(')') }
}

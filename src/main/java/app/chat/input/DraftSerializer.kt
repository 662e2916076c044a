/*
 * Converts input drafts to and from JSON with one Moshi adapter built at construction.
 */
package app.chat.input

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.yandex.messaging.input.bricks.writing.InputDraft
import javax.inject.Inject

class DraftSerializer @Inject constructor(
    moshi: Moshi,
) {
    private val adapter = moshi.adapter<InputDraft>(InputDraft::class.java)

    /**
     * The result is nullable, so callers must handle a null draft.
     */
    fun deserialize(serialized: String) = adapter.fromJson(serialized)

    fun serialize(inputDraft: InputDraft) : String = adapter.toJson(inputDraft)
}

package app.cfi.model

import app.cooking.CookingState
import app.cooking.Recap
import app.queries.GetAudioBookLongRecapQuery
import app.queries.GetAudioBookShortRecapQuery
import app.queries.GetTextBookLongRecapQuery
import app.queries.GetTextBookShortRecapQuery

/**
 * The recap queries' answers as cooking states: a recap text is Ready; a document with no recap
 * for the place is Pending; a recap not yet written is Cooking; no answer is null.
 */
object RecapConverters {

    fun toAudioBookLongCooking(data: GetAudioBookLongRecapQuery.Data?): CookingState? =
        data?.audioBook?.document?.recap.let { recap -> cooking(data, recap != null, recap?.long?.let { Recap(it.uuid, it.text) }) }

    fun toAudioBookShortCooking(data: GetAudioBookShortRecapQuery.Data?): CookingState? =
        data?.audioBook?.document?.recap.let { recap -> cooking(data, recap != null, recap?.short?.let { Recap(it.uuid, it.text) }) }

    fun toTextBookLongCooking(data: GetTextBookLongRecapQuery.Data?): CookingState? =
        data?.textBook?.document?.recap.let { recap -> cooking(data, recap != null, recap?.long?.let { Recap(it.uuid, it.text) }) }

    fun toTextBookShortCooking(data: GetTextBookShortRecapQuery.Data?): CookingState? =
        data?.textBook?.document?.recap.let { recap -> cooking(data, recap != null, recap?.short?.let { Recap(it.uuid, it.text) }) }

    private fun cooking(data: Any?, hasRecap: Boolean, recap: Recap?): CookingState? = when {
        data == null -> null
        recap != null -> CookingState.Ready(recap)
        hasRecap -> CookingState.Cooking
        else -> CookingState.Pending
    }
}

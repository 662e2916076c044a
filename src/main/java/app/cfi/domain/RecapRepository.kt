package app.cfi.domain

import app.cooking.CookingState
import com.lanvivan.feature.cfi.Cfi

/** The recaps of books (long and short, of an audiobook at a place or of a text book at a cfi) and the reader's feedback on them. */
interface RecapRepository {

    suspend fun fetchSomething(uuid: String, numWords: Int, pageNum: Int): CookingState?

    suspend fun loadPage(uuid: String, numWords: Int, pageNum: Int): CookingState?

    suspend fun fetchCfi(uuid: String, cfi: Cfi): CookingState?

    suspend fun fetchCfiSomething(uuid: String, cfi: Cfi): CookingState?

    suspend fun sendRequest(uuid: String, liked: Boolean, reason: String, tags: List<String>, isAudioBook: Boolean)
}

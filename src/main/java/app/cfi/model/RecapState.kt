package app.cfi.model

import app.cooking.CookingState
import com.lanvivan.feature.cfi.Cfi

/** The last recap fetched, with the book uuid and the place (cfi) it was fetched for. */
data class RecapState(
    val uuid: String? = null,
    val cfi: Cfi? = null,
    val cookingState: CookingState? = null,
)

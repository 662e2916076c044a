package com.lanvivan.feature.main.api

import android.content.Intent
import com.lanvivan.conductor.api.presentation.navigation.LansaLixParams

/**
 * Параметры для запуска MainActivity
 *
 * @param animated признак необходимости анимировать
 * @param params параметры для запуска экрана с новыми персонажами
 * @param startCrmCommunication whether the main screen runs its CRM requests (the view model reads
 * it as the "start_crm_communication" extra)
 */
class MainActivityParams(
    val animated: Boolean = true,
    val moveToPosition: AdapterPosition = AdapterPosition.NO_POSITION,
    val contentType: ShowcaseContentType? = null,
    val intent: Intent? = null,
    val flags: Int = Intent.FLAG_ACTIVITY_CLEAR_TOP,
    val params: LansaLixParams? = null,
    val startCrmCommunication: Boolean = true,
    ) {

    /**
     * Each position is the index of a main-screen tab; NO_POSITION (-1) means no tab switch is
     * requested.
     */
    enum class AdapterPosition(val position: Int) {
        NO_POSITION(-1),
        MY_BOOKS (0),
        SHOWCASE (1),
        CONDUCTOR (2),
        SEARCH (3),
        PROFILE (4)
    }

    /**
     * The value is the lowercase content-type string that goes with a showcase switch.
     */
    enum class ShowcaseContentType(val value: String) {
        AUDIOBOOK("audiobook"),
        BOOK("book"),
        COMICBOOK("comicbook")
    }
}

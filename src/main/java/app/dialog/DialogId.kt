/*
 * Serializable pair of a nullable dialog id and its DialogType; each companion factory fixes one
 * type, so callers pass only the id string.
 */
package app.dialog

import kotlinx.serialization.Serializable
import com.yandex.quark.dialog.DialogType

@Serializable
data class DialogId(
    val id: String?,
    val type: DialogType
) {
    companion object {
        fun ofCherry(dialogId: String): DialogId = DialogId(dialogId, DialogType.CHERRY)

        fun ofDedicated(dialogId: String): DialogId = DialogId(dialogId, DialogType.DEDICATED)

        fun ofEnglishTutor(dialogId: String): DialogId = DialogId(dialogId, DialogType.ENGLISH_TUTOR)

        fun ofSkill(dialogId: String): DialogId = DialogId(dialogId, DialogType.SKILL)

        /**
         * The only factory that gives a null id, and it pairs it with UNKNOWN.
         */
        fun unknown(): DialogId = DialogId(null, DialogType.UNKNOWN)
    }
}

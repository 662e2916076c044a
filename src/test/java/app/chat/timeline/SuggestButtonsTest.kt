/*
 * Tests SuggestButtons.mapButtons and MessageCallbackData.parse. With translation asked for, a
 * button shows its translation unless the translation is blank. The text sent falls back to the
 * title when a button has none, and callback_data becomes the data sent. Without translation, the
 * titles stay as they are.
 */
package app.chat.timeline

import com.yandex.messaging.core.net.entities.directives.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SuggestButtonsTest {

    @Test
    fun buttonsShowTheWantedTranslationAndSendTheirTextAndCallbackData() {
        val buttons = SuggestButtons(
            sourceMessageId = 5L,
            buttons = arrayOf(
                Button("Yes", "yes please", mapOf("callback_data" to mapOf("answer" to "yes"))),
                Button("No", null, null),
            ),
            translations = listOf("Oui", " "),
        )

        val translated = buttons.mapButtons(needTranslation = true).toList()
        // " " is blank, so "No" keeps its own title.
        assertEquals(listOf("Oui", "No"), translated.map { it.text })
        assertEquals(listOf("yes please", "No"), translated.map { it.sendText })
        assertEquals(mapOf("answer" to "yes"), translated[0].sendData?.data)
        assertNull(translated[1].sendData)

        assertEquals(listOf("Yes", "No"), buttons.mapButtons(needTranslation = false).map { it.text }.toList())
    }

    @Test
    fun callbackDataIsParsedFromJson() {
        // The JSON object is read into a map of its fields.
        assertEquals(mapOf("id" to 7), MessageCallbackData.parse("{\"id\":7}")?.data)
    }
}

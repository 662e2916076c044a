/*
 * Describes how a story is shared. getImageUrl packs the current profile login and the story's
 * titles, texts, image, month, emoji, percentile and colour into query parameters of a fixed
 * rendering URL. shareDestinationsWithLinks pairs each destination with a link from the inherited
 * link function.
 */
package com.lanvivan.utils.sharing

import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.Story
import java.net.URLEncoder

class ShareableStory(private val story: Story) : ShareableObject(
    id = story.id,
    shareContentUri = "",
) {
    override val analyticsContext: String = "story"

    override val shareAsImage: Boolean = true

    override fun getImageUrl(destination: Destination): String {
        val login = ProfileInfoManager.getProfile().login
        val storyId = story.id
        val language = story.language
        val titleHead = story.titleHead.orEmpty()
        val titleBody = story.titleBody.orEmpty()
        val textHead = story.textHead
        val textBody = story.textBody
        val imageUrl = story.imageUrl.orEmpty()
        val month = story.month ?: ""
        val emoji = story.emojis?.firstOrNull().orEmpty()
        val topReaderPercentile = story.topReaderPercentile ?: ""
        // Regex("#") strips every hash sign, so "#1A2B3C" becomes "1A2B3C".
        val color = story.backgroundColor?.replace(Regex("#"), "").orEmpty()
        // This value is appended last without a parameter name, so calls made at different
        // milliseconds give different URLs.
        val time = System.currentTimeMillis()
        return "https://canvas.sharing.example/new-year?" +
            "username=${encode(login)}&" +
            "story=$storyId&" +
            "language=$language&" +
            "title_head=${encode(titleHead)}&" +
            "title_body=${encode(titleBody)}&" +
            "text_head=${encode(textHead)}&" +
            "text_body=${encode(textBody)}&" +
            "image_url=${encode(imageUrl)}&" +
            "month=$month&" +
            "emoji=${encode(emoji)}&" +
            "top_reader_percentile=$topReaderPercentile&" +
            "background_color=$color&" +
            time
    }

    /**
     * Form-encodes toString of the value, so "Happy New Year" becomes "Happy+New+Year" and a null
     * argument becomes the text null.
     */
    private fun encode(value: Any?): String = URLEncoder.encode(value.toString(), "UTF-8")

    /**
     * The list is recomputed on every read, building seven fresh pairs that each call link again.
     */
    override val shareDestinationsWithLinks: List<Pair<Destination, String>>
        get() = listOf(
            Destination.WhatsApp() to link(Destination.WhatsApp()),
            Destination.Telegram() to link(Destination.Telegram()),
            Destination.Vk() to link(Destination.Vk()),
            Destination.Instagram() to link(Destination.Instagram()),
            Destination.Facebook() to link(Destination.Facebook()),
            Destination.Twitter() to link(Destination.Twitter()),
            Destination.More() to link(Destination.More()),
        )
}

/*
 * Starts CreateImpressionActivity for a result under request code 10180. With no impression it
 * opens for the given book in its default mode; otherwise it opens in EDIT mode for that
 * impression, and book is not passed. Emotion and emoji are passed in both cases.
 */
package com.lanvivan.utils

import android.app.Activity
import com.lanvivan.app.CreateImpressionActivity
import app.book.model.Emotion
import app.book.model.Impression
import app.book.model.ImpressionResource

fun Activity.openCreateImpression(book: ImpressionResource?, impression: Impression?, emotion: Emotion? = null, extraEmojiUnicode: String? = null) {
    if (impression == null) {
        CreateImpressionActivity.IntentBuilder(this)
            .setBook(book)
            .setEmotion(emotion)
            .setExtraEmojiUnicode(extraEmojiUnicode)
            .startForResult(10180)
    } else {
        CreateImpressionActivity.IntentBuilder(this)
            .setMode(CreateImpressionActivity.Mode.EDIT)
            .setImpression(impression)
            .setEmotion(emotion)
            .setExtraEmojiUnicode(extraEmojiUnicode)
            .startForResult(10180)

    }
}

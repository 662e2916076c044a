/*
 * Opens CreateImpressionActivity for a result, either to create a new impression for a book or to
 * edit the caller's existing one. It passes along an optional emotion and emoji.
 */
package com.lanvivan.utils

import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Emotion
import com.lanvivan.core.model.Impression

import android.app.Activity

import com.lanvivan.app.CreateImpressionActivity

fun Activity.createOrEditImpression(
    book: Book?,
    myImpression: Impression?,
    emotion: Emotion? = null,
    emojiUnicode: String? = null,
) {
    // With no existing impression the screen starts in its default mode and receives the book.
    // Otherwise it starts in EDIT mode and receives the impression, and the book is not passed.
    // Both branches use request code 10180.
    if (myImpression == null) {
        CreateImpressionActivity.ImpressionBuilder(this)
            .book(book)
            .emotion(emotion)
            .emojiUnicode(emojiUnicode)
            .startForResult(10180)
    } else {
        CreateImpressionActivity.ImpressionBuilder(this)
            .mode(CreateImpressionActivity.Mode.EDIT)
            .impression(myImpression)
            .emotion(emotion)
            .emojiUnicode(emojiUnicode)
            .startForResult(10180)
    }
}

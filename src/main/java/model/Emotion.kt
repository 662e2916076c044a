/*
 * Lets code in package model name app.book.model's Emotion directly.
 */
package model

typealias Emotion = app.book.model.Emotion

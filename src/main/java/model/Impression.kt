/*
 * Lets code in package model name app.book.model's Impression directly.
 */
package model

typealias Impression = app.book.model.Impression

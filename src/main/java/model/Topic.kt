/*
 * Lets code in package model name app.book.model's Topic directly.
 */
package model

typealias Topic = app.book.model.Topic

/*
 * Lets code in package model name app.book.model's Showcase directly.
 */
package model

typealias Showcase = app.book.model.Showcase

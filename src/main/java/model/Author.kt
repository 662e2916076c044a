/*
 * Lets code in package model name app.book.model's Author directly.
 */
package model

typealias Author = app.book.model.Author

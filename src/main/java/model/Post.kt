/*
 * Lets code in package model name app.book.model's Post directly.
 */
package model

typealias Post = app.book.model.Post

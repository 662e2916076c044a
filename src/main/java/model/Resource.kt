/*
 * Gives app.book.model's Resource2 the name Resource inside package model.
 */
package model

typealias Resource = app.book.model.Resource2

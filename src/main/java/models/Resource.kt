/*
 * Gives app.book.model's Resource2 the name Resource inside package models.
 */
package models

typealias Resource = app.book.model.Resource2

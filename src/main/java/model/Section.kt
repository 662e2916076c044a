package model

/** A showcase section. */
typealias Section = app.book.model.Section2

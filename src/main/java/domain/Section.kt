package domain

/** A showcase section, as the mappers name it. */
typealias Section = app.book.model.Section2

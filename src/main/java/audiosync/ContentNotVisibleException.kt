package audiosync

import app.book.model.Publication

/** The synced counterpart was loaded but is not visible in the catalogue. */
class ContentNotVisibleException(val publication: Publication) : Exception()

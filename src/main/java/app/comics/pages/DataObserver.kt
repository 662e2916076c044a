package app.comics.pages

/**
 * Told by a page adapter that its pages changed (the comics reader moves to its start page on the
 * first change).
 */
interface DataObserver {
    fun onChanged()
}

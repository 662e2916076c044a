package app.signal

import io.reactivex.Flowable

/** The media elements (images and the like) found on the reader's current page. */
interface MediaElementsViewModel {

    fun setElements(elements: List<*>)

    fun observeElements(): Flowable<List<*>>
}

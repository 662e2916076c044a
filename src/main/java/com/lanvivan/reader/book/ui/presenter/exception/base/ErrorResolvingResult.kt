package com.lanvivan.reader.book.ui.presenter.exception.base

/**
 * Lets handlers form a chain in which only NOT_RESOLVED passes an error to the next one.
 */
enum class ErrorResolvingResult {
    /** this exception is resolved and no other action should be taken */
    RESOLVED,

    /** this exception is not resolved and should be given to next handler */
    NOT_RESOLVED,

    /**
     * this exception is consumed and might be resolved in future and no error should be shown
     * for this exception
     * */
    CONSUMED;
}

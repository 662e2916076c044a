/*
 * Wraps a list of ImageModel book covers and, unlike its neighbours, extends no Result type.
 */
package com.lanvivan.core.data.remote.results

import com.lanvivan.core.data.remote.model.ImageModel

data class TrialImagesResult(val booksCovers: List<ImageModel>)

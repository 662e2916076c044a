/*
 * Wraps the list of showcase navigation positions in one root object.
 */
package com.lanvivan.core.data.remote.model

data class RootShowcaseNavigationModel(val positions: List<ShowcaseNavigationModel>)

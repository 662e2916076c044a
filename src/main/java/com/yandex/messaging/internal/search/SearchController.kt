package com.yandex.messaging.internal.search

import javax.inject.Inject

/**
 * The signed-in user's search controller, as the authorized component hands it out. Nothing calls
 * a member of it yet.
 */
class SearchController @Inject constructor()

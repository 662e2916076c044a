package com.yandex.passport.sloth.ui

import javax.inject.Inject

/**
 * Written from its Dagger factory (SlothJsApiFactory): the page's script interface, a new one for each
 * screen; its only user is [SlothUi]'s constructor.
 */
class SlothJsApi @Inject constructor()

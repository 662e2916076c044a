package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.sloth.ui.SlothUi2
import com.yandex.passport.sloth.ui.string.StringRepository
import javax.inject.Inject

/**
 * Written from its users (UserMenuLayoutFactory, MenuButtonController): the user menu's layout over the
 * menu's sloth screen (MenuSlothHolder's). [slabView] is that screen's progress and error views, where the
 * menu shows its error state and back button.
 */
internal class UserMenuLayout @Inject constructor(
    private val menuSlothHolder: MenuSlothHolder,
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    @Suppress("UNUSED_PARAMETER") stringRepository: StringRepository,
) {

    val slabView: SlothUi2.ErrorView
        get() = menuSlothHolder.ui.errorView
}

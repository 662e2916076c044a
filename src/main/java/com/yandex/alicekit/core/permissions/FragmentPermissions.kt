/*
 * Asks for permissions through the fragment, so results reach the fragment's
 * onRequestPermissionsResult. The constructor calls requireActivity, which throws if the fragment
 * is not attached.
 */
package com.yandex.alicekit.core.permissions

import androidx.fragment.app.Fragment

/**
 * Расширение [PermissionRequester] для надобности запроса разрешений для [Fragment].
 */
open class FragmentPermissions(private val fragment: Fragment) : PermissionRequester(
    fragment.requireActivity()
) {

    override fun requestPermissions(requestCode: Int, permissionsToRequest: Array<out String>) {
        // Fragment.requestPermissions is deprecated, and this annotation silences that warning.
        @Suppress("DEPRECATION")
        fragment.requestPermissions(permissionsToRequest, requestCode)
    }
}

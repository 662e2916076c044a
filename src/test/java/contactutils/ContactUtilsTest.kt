/*
 * Checks that ContactUtils reports sync as disallowed while READ_CONTACTS is missing. Once the
 * shadow application grants that permission, the same instance must report both the permission and
 * sync as allowed.
 */
package contactutils

import android.Manifest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class ContactUtilsTest {

    @Test
    fun `contacts are mirrored only once they may be read`() {
        val app = RuntimeEnvironment.getApplication()
        val contactUtils = ContactUtils(app)

        assertFalse(contactUtils.isSyncAllowed())

        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        assertTrue(contactUtils.isPermissionGranted())
        assertTrue(contactUtils.isSyncAllowed())
    }
}

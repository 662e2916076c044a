/*
 * Checks that the use case reads the current organization from organization preferences backed by
 * real shared preferences. The id is 0 before anything is stored, then whatever setCurrentOrgId
 * wrote. The same value comes back from the direct call and as the first value of the observed
 * flow.
 */
package organization

import android.app.Application
import android.content.Context
import android.os.Looper
import app.factories.CoroutineDispatchers
import app.organization.OrganizationPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GetCurrentOrganizationUseCaseTest {

    @Test
    fun theStoredOrganizationIsCurrentAndPersonalByDefault() {
        val prefs = OrganizationPrefs(
            RuntimeEnvironment.getApplication().getSharedPreferences("org", Context.MODE_PRIVATE)
        )
        val useCase = GetCurrentOrganizationUseCase(prefs, CoroutineDispatchers(Looper.getMainLooper(), Looper.getMainLooper()))

        // No id has been stored yet, so the personal default of 0 comes back.
        assertEquals(0L, useCase.getCurrentOrganizationId())
        prefs.setCurrentOrgId(42L)
        assertEquals(42L, useCase.getCurrentOrganizationId())
        // first() takes one emission and then stops collecting, so runBlocking returns as soon as
        // the stored 42 arrives.
        assertEquals(42L, runBlocking { useCase.observe(Unit).first() })
    }
}

/*
 * For every DsPassportEnv constant, checks that mapping a DsAccountUid to the profile model keeps
 * its value and an env of the same name. It also checks that mapping back gives an equal uid.
 */
package com.yx360.profile.ui.mapper

import account.Uid
import app.account4.DsAccountUid
import com.yx360.design.compose.atoms.profileSelector.model.DsPassportEnv
import com.yx360.profile.api.model.PassportEnv
import org.junit.Assert.assertEquals
import org.junit.Test

class PassportEnvMapperTest {

    @Test
    fun eachEnvironmentMapsToItsNamesakeAndBack() {
        for (env in DsPassportEnv.values()) {
            val uid = DsAccountUid(value = 42L, env = env).toPassportEnvModel()
            assertEquals(42L, uid.value)
            assertEquals(env.name, uid.env.name)
            assertEquals(DsAccountUid(42L, env), uid.toDsPassportEnvModel())
        }
        assertEquals(DsPassportEnv.TEAM_TESTING, Uid(7L, PassportEnv.TEAM_TESTING).toDsPassportEnvModel().env)
    }
}

package com.yandex.passport.internal.ui.challenge.delete

import com.evraro.slab.b_2
import com.yandex.passport.sloth.ui.SlothUi

import javax.inject.Inject

class DeleteChallengeSlab @Inject constructor(
    private val slabProvider: DeleteChallengeComponentProvider
) : b_2() {

    /**
     * Delegates to the provider, so every call returns that provider's single cached SlothUi.
     */
    override fun c(): SlothUi = slabProvider.getComponent()

}

/*
 * Exposes the delete challenge sloth screen as a slab by handing back the provider's lazily built
 * component.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.evraro.slab.SlabOwner
import com.yandex.passport.sloth.ui.SlothUi

import javax.inject.Inject

class DeleteChallengeSlab @Inject constructor(
    private val slabProvider: DeleteChallengeComponentProvider
) : SlabOwner() {

    override fun getSlab(): SlothUi = slabProvider.getComponent()

}

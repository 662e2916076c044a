/*
 * Hands the factory's lazily built SlothUi to SlabOwner as its slab.
 */
package com.yandex.passport.internal.ui.sloth

import com.evraro.slab.SlabOwner
import com.yandex.passport.sloth.ui.SlothUi
import javax.inject.Inject

class SlothSlab @Inject constructor(
    private val slabProvider: SlothSlabFactory,
) : SlabOwner() {
    override fun getSlab(): SlothUi = slabProvider.getSlab()
}

/*
 * SlabOwner that returns the slab it was constructed with.
 */
package com.evraro.slab

internal class SimpleSlabOwner(private val slab: Slab) : SlabOwner() {
    override fun getSlab(): Slab  = slab
}

/*
 * Pairs a cast device with whether its menu row shows loading.
 */
package Xe

import meldedor.MeldedorDevice

data class CastDeviceItem(
    val castDevice: MeldedorDevice,
    val isLoading: Boolean = false,
)

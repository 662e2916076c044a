/*
 * Pairs a Uri with its qrcId, both fixed at construction.
 */
package payment.flow

import android.net.Uri

internal class SbpQrcLink(val uri: Uri, val qrcId: String)

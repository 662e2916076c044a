/*
 * Describes a bank app entry by name, scheme, web client URL, URL template and flags, in one of
 * two shapes: one tied to a resolved Android ResolveInfo, the other to an icon Uri.
 */
package payment.flow

import android.content.pm.ResolveInfo
import android.net.Uri

internal sealed class BankAppInfo(
    val name: String,
    val scheme: String,
    val webClientUrl: String,
    val isWebOnly: Boolean,
    val isDefault: Boolean,
    val urlTemplate: String
) {

    /**
     * Takes urlTemplate before isDefault, the reverse of the base constructor, and the super call
     * puts them back in order.
     */
    class ResolvedBankApp(
        name: String,
        scheme: String,
        val resolveInfo: ResolveInfo,
        webClientUrl: String,
        isWebOnly: Boolean,
        urlTemplate: String,
        isDefault: Boolean
    ) : BankAppInfo(name, scheme, webClientUrl, isWebOnly, isDefault, urlTemplate)

    class BankAppWithIcon(
        name: String,
        scheme: String,
        val iconUri: Uri,
        webClientUrl: String,
        isWebOnly: Boolean,
        urlTemplate: String,
        isDefault: Boolean
    ) : BankAppInfo(name, scheme, webClientUrl, isWebOnly, isDefault, urlTemplate)
}

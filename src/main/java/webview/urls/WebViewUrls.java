/*
 * Supplies five fixed web page addresses as Uri values.
 */
package webview.urls;

import android.net.Uri;

public interface WebViewUrls {
    Uri getHelpUrl();

    Uri getOfferUrl();

    Uri getPrivacyUrl();

    Uri getSupportUrl();

    Uri getTermsUrl();
}

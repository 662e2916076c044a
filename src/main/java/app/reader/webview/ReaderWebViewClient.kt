/*
 * An injectable EpubWebViewClient for the reader that logs under the "ReaderWebView" tag.
 */
package app.reader.webview

import epub.EpubManager
import javax.inject.Inject

class ReaderWebViewClient @Inject constructor(epubManager: EpubManager) :
    EpubWebViewClient(epubManager, "ReaderWebView")

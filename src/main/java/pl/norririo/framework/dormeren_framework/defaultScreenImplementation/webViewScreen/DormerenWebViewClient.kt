/*
 * Routes a WebView's navigation and load errors: the page matching url stays in the WebView, other
 * http links open in an external browser, and a host lookup failure makes errorView visible.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.webViewScreen

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import pl.norririo.library.androidUtilsLibrary.openBrowser
import pl.norririo.library.androidUtilsLibrary.removeHTTPandHTTPS

class DormerenWebViewClient(private val errorView: View?,
                            private val url: String) :
        WebViewClient() {
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (errorCode == ERROR_HOST_LOOKUP) {
            errorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the older overload, only main-frame failures count, so a missing image or script
     * leaves errorView hidden; nothing in this class hides it again once it is shown.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true && error?.errorCode == ERROR_HOST_LOOKUP) {
            errorView?.visibility = View.VISIBLE
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        println("Loading request with url ${request?.url}")
        // Both addresses pass through removeHTTPandHTTPS before comparing; returning false lets
        // the WebView load the matching page itself.
        if (request?.url?.toString()?.removeHTTPandHTTPS() == url.removeHTTPandHTTPS()) {
            return false
        } else {
            val urlString = request?.url?.toString()
            // Any other address containing "http" anywhere goes to openBrowser, and returning true
            // cancels the in-app load; a null or other address falls through to the default
            // handling.
            if (urlString != null
                    && urlString.contains("http")) {
                view?.context?.openBrowser(urlString)
                return true
            }
        }

        return super.shouldOverrideUrlLoading(view, request)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("false"))
    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url?.removeHTTPandHTTPS() == this.url.removeHTTPandHTTPS()) {
            return false
        } else {
            if (url != null
                    && url.contains("http")) {
                view?.context?.openBrowser(url)
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}

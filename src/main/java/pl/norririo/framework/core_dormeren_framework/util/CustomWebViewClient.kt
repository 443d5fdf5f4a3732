/*
 * Keeps the WebView from loading http and https links and opens them in an external app with an
 * ACTION_VIEW intent, and fades an optional panel in once each page finishes loading.
 */
package pl.norririo.framework.core_dormeren_framework.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.animation.AccelerateInterpolator

class CustomWebViewClient(val context : Context, private val panelToFadeInAnimate : View?) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // Other schemes, or a null request or url, return false so the WebView loads them itself.
        var overrideResult = false
        request?.url?.let {url ->
            if (url.toString().startsWith("http://") || url.toString().startsWith("https://")) {
                overrideResult = true
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.toString())))
            }
        }
        return overrideResult
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Alpha is reset to 0 first so the 700 ms fade runs from fully transparent on each
        // finished page.
        panelToFadeInAnimate?.alpha =  0f
        super.onPageFinished(view, url)
        panelToFadeInAnimate?.animate()?.alpha(1f)?.setDuration(700)?.setInterpolator(AccelerateInterpolator())
    }
}

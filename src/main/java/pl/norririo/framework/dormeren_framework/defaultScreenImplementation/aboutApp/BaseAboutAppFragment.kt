/*
 * Shows the about-application screen as a WebViewBaseFragment with its own layout and the
 * AboutAppWebViewDecorator by default. When view state is restored, it shows or hides the version
 * label based on the fragment arguments. It also makes the web view transparent and turns off its
 * overscroll effect.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.aboutApp

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import pl.norririo.framework.core.decorators.AboutAppWebViewDecorator
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core.extensions.version
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.webViewScreen.WebViewBaseFragment

open class BaseAboutAppFragment : WebViewBaseFragment() {

    override val defaultDecorator: WebViewDecorator = AboutAppWebViewDecorator()

    override val layoutId = R.layout.base_about_app_fragment_layout

    /**
     * Resolved on first access and then cached; reading it before the fragment has a context
     * throws, since getString needs one.
     */
    open val title by lazy {
        getString(pl.norririo.library.translationsLibrary.R.string.about_application)
    }

    /**
     * Looked up from the current view on each access, so it is null while no view exists.
     */
    private val lazyWebView: WebView? get() = view?.findViewById<WebView>(R.id.app_web_view)

    override val webView: WebView? get() = lazyWebView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val version = arguments?.version
        // With no arguments or an empty version, the label is hidden.
        if (version.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.app_version)?.visibility = View.GONE

        } else {
            requireView().findViewById<View>(R.id.app_version)?.visibility = View.VISIBLE
            // append keeps the label's layout text and adds a space and the version after it.
            requireView().findViewById<TextView>(R.id.app_version)
                ?.append(" $version")
        }
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}

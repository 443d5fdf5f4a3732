/*
 * Shows one piece of content in a WebView inside a fragment, choosing by argument between raw
 * HTML, a remote URL, or a page fetched by slug through an activity-scoped view model.
 * onViewCreated builds or reuses the WebView and adds a hidden error TextView to the root.
 * loadDataToWebView then configures the view, installs DormerenWebViewClient with that error view,
 * and loads whichever source is present. For slugs the view model is asked to load the page, and
 * its pageEmitter is observed so that each emitted page is decorated and rendered on the main
 * thread. Subclasses can swap layout, WebView, decorator and view model through the open
 * properties.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.webViewScreen

import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import pl.norririo.framework.core.R
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core.extensions.HTML
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.baseViewModel.WebViewScreenViewModel
import pl.norririo.framework.dormeren_framework.extensions.slug
import pl.norririo.library.androidUtilsLibrary.URL
import pl.norririo.library.viewUtilsLibrary.backgroundColor
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.library.viewUtilsLibrary.loadDataWithBaseURL

open class WebViewBaseFragment : AbstractPostFragment() {

    open val layoutId: Int = R.layout.empty_layout

    /**
     * When a subclass returns a non-null WebView it is used as is; otherwise a full-size one is
     * created and added to the root view.
     */
    open val webView: WebView? = null

    open val defaultDecorator = WebViewDecorator()

    /**
     * Scoped to the activity, so fragments in the same activity share one instance and its
     * pageEmitter.
     */
    open val viewModel: WebViewScreenViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(WebViewScreenViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a ViewGroup root can hold the created views; any other root gets nothing loaded.
        if (view is ViewGroup) {
            val webView = this.webView
                    ?: createDefaultWebView(view)

            loadDataToWebView(webView, createErrorLayout(view))
        }
    }

    private fun createDefaultWebView(view: ViewGroup): WebView {
        val newWebView = WebView(requireContext())
        newWebView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.addView(newWebView)
        return newWebView
    }

    private fun createErrorLayout(view: ViewGroup): TextView {
        val layout = TextView(context)
        layout.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layout.gravity = Gravity.CENTER

        val padding = dip(20)
        layout.setPadding(padding, padding, padding, padding)
        layout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        layout.backgroundColor = requireContext().loadColor(pl.norririo.framework.core_dormeren_framework.R.color.white)
        layout.text = getString(pl.norririo.library.translationsLibrary.R.string.msg_no_internet_connection_or_other_error_try_again)
        // Hidden until DormerenWebViewClient sees a host lookup failure.
        layout.visibility = View.GONE

        // Added last to the root, so when made visible it draws over earlier children such as a
        // created WebView.
        view.addView(layout)

        return layout
    }

    private fun loadDataToWebView(webView: WebView, errorView: View? = null) {

        val html = arguments?.HTML ?: ""
        val slug = arguments?.slug ?: ""
        val url = arguments?.URL ?: ""

        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowContentAccess = true
        webView.webViewClient = DormerenWebViewClient(errorView, url)
        // The order sets the priority: HTML wins over URL, and URL over slug; when all three are
        // empty, nothing is loaded.
        when {
            html.isNotEmpty() -> {
                val decoratedHTML = defaultDecorator
                        .setFontSize(BaseDormerenApplication.settings.fontSettings.WEB_VIEW_FONT_SIZE)
                        .build(html)
                // The app's files directory, as a file URI, serves as the base, so relative
                // references in the HTML resolve there.
                val baseURL = Uri.fromFile(requireContext().filesDir).toString()
                webView.loadDataWithBaseURL(baseURL, decoratedHTML)
            }
            url.isNotEmpty() -> {
                webView.loadUrl(url)
            }
            slug.isNotEmpty() -> {
                loadDataFromPage(slug)
                observePageEmitter(webView)
            }
        }
    }

    private fun observePageEmitter(webView: WebView) {
        // The subscription is kept in compositeDisposable, and rendering is moved to the main
        // thread, where the WebView must be used. Every emitted page replaces the current content
        // and gets CSS that hides horizontal overflow and caps images at the page width.
        compositeDisposable.add(viewModel.pageEmitter
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            throw it
                        },
                        onNext = { page ->
                            val style = """body { overflow-x: hidden; }
img { max-width: 100%; }"""
                            val decoratedHTML = defaultDecorator
                                    .setFontSize(BaseDormerenApplication.settings.fontSettings.WEB_VIEW_FONT_SIZE)
                                    .injectCSSStyle(style)
                                    .build(page.content)
                            val baseURL = Uri.fromFile(requireContext().filesDir).toString()
                            webView.loadDataWithBaseURL(baseURL, decoratedHTML)
                        })

        )
    }

    private fun loadDataFromPage(slug: String) {
        // Only triggers the load; the page itself is delivered later through
        // viewModel.pageEmitter.
        viewModel.loadPageBySlug(slug)
    }
}

package pl.norririo.framework.core.decorators

/**
 * The decorator of the about-app page: centred text that never scrolls sideways.
 */
class AboutAppWebViewDecorator : WebViewDecorator() {
    init {
        removeHorizontalScroll()
        setTextAlignment("center")
    }
}

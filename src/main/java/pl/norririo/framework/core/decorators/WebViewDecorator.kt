package pl.norririo.framework.core.decorators

/**
 * Builds a full HTML page around a fragment of HTML, with CSS rules collected by the setters.
 * Each setter returns the decorator, so calls chain; build() can be called more than once.
 */
open class WebViewDecorator {

    private val rules = linkedMapOf<String, String>()
    private val styles = mutableListOf<String>()
    private var fontFace: String? = null

    /**
     * Wraps long lines and caps images and tables at the page width, so the page never scrolls
     * sideways.
     */
    fun removeHorizontalScroll(): WebViewDecorator = apply {
        rules["word-wrap"] = "break-word"
        styles += "body { overflow-x: hidden; } img, table, iframe { max-width: 100%; height: auto; }"
    }

    /**
     * A CSS text-align value, e.g. "justify".
     */
    fun setTextAlignment(alignment: String): WebViewDecorator = apply { rules["text-align"] = alignment }

    /**
     * Uses the font file at [path] (relative to the app's assets) under the family name [name].
     */
    fun setFont(path: String, name: String): WebViewDecorator = apply {
        fontFace = "@font-face { font-family: '$name'; src: url('file:///android_asset/$path'); }"
        rules["font-family"] = "'$name'"
    }

    fun setFontColor(color: String): WebViewDecorator = apply { rules["color"] = color }

    fun setFontSize(size: String): WebViewDecorator = apply { rules["font-size"] = size }

    /**
     * Adds raw CSS to the page's style sheet.
     */
    fun injectCSSStyle(style: String): WebViewDecorator = apply { styles += style }

    /**
     * The page: a head with the viewport and the collected CSS, and [html] as the body.
     */
    open fun build(html: String): String {
        val body = rules.entries.joinToString(" ") { "${it.key}: ${it.value};" }
        val css = listOfNotNull(fontFace, "body { $body }").plus(styles).joinToString("\n")
        return "<html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>\n$css\n</style></head><body>$html</body></html>"
    }
}

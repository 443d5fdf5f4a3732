package pl.norririo.framework.core_dormeren_framework.configuration

/**
 * Font of the HTML shown in web views; apps override the values they change.
 */
open class BaseFontSettings {
    open val WEB_VIEW_FONT_SIZE = "16px"
    open val WEB_VIEW_FONT_PATH = "fonts/roboto_regular.ttf"
    open val WEB_VIEW_FONT = "Roboto"
    open val WEB_VIEW_FONT_COLOR = "#333333"
}

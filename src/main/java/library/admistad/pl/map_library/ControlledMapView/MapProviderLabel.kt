package library.admistad.pl.map_library.ControlledMapView

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** The attribution of the map data (HTML, links open in a browser), shown by [ControlledMapView.setLastLabel]. */
open class MapProviderLabel(html: String, context: Context) : TextView(context) {
    init {
        text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        movementMethod = LinkMovementMethod.getInstance()
        textSize = 10f
    }
}

/*
 * Builds the card shown for one SimpleTrip. It inflates a row layout, lets the
 * CategoryIconProvider inside it set up the icon for the item, writes the trip name, and shows a
 * subtitle row only when there is text for it.
 */
package pl.dormeren.amistad.pttk.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import library.admistad.pl.map_library.Cloud.BaseCloudView

import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getSubtitleAndLoadIfNeeded

class PttkCloudView(container: FrameLayout) : BaseCloudView<SimpleTrip>(container) {

    /**
     * A fixed string is returned on every access, so all instances of this cloud share the same
     * id.
     */
    override val id: String
        get() = "pttkRoute"

    override fun prepareView(item: SimpleTrip): View {
        // Because the inflate call passes a null root, the layout_ attributes on the layout's root
        // element are not applied to any parent here.
        val view = inflater.inflate(R.layout.row_pttk_cloud_view, null)

        val iconProvider = view.findViewById<CategoryIconProvider>(R.id.icon_provider)
        val name = view.findViewById<TextView>(R.id.name)
        val subtitle = view.findViewById<TextView>(R.id.subtitle)


        iconProvider.createForItem(item)
        name.text = item.name
        // The text returned by this call decides whether the subtitle row is shown.
        val subtitleAndLoadIfNeeded = item.getSubtitleAndLoadIfNeeded()

        // An empty subtitle sets GONE so the row takes no space; otherwise the row is made visible
        // and filled in.
        if (subtitleAndLoadIfNeeded.isNotEmpty()) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = subtitleAndLoadIfNeeded
        } else subtitle.visibility = View.GONE


        return view
    }
}

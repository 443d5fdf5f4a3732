/*
 * Builds the map cloud view for a single PTTK route header. It converts the header to a simple
 * trip and inflates the row layout, then fills the category icon and name. The subtitle line is
 * shown only when the subtitle text is not empty. prepareView is the hook that this class
 * overrides from the base cloud view.
 */
package pl.dormeren.amistad.pttk.v2.cumulativeMap.cloud

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import library.admistad.pl.map_library.Cloud.BaseCloudView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.getSubtitleAndLoadIfNeeded
import pl.dormeren.amistad.pttk.v2.pttkRoute.PttkRouteHeader
import pl.dormeren.amistad.pttk.view.CategoryIconProvider

class PttkRouteCloud(container: FrameLayout) : BaseCloudView<PttkRouteHeader>(container) {

    override fun prepareView(routeHeader: PttkRouteHeader): View {
        val simpleTrip = routeHeader.asSimpleTrip()
        // Inflated with no parent, so the row is returned detached.
        val view = inflater.inflate(R.layout.row_pttk_cloud_view, null)

        val categoryIcon = view.findViewById<CategoryIconProvider>(R.id.icon_provider)
        categoryIcon.createForItem(simpleTrip)

        val name = view.findViewById<TextView>(R.id.name)
        name.text = simpleTrip.name

        val subtitle = view.findViewById<TextView>(R.id.subtitle)
        val description = simpleTrip.getSubtitleAndLoadIfNeeded()
        // An empty subtitle hides the line with GONE, so it takes up no space instead of leaving a
        // blank gap.
        if (description.isNotEmpty()) {
            subtitle.visibility = View.VISIBLE
            subtitle.text = description
        } else {
            subtitle.visibility = View.GONE
        }

        return view
    }

    override val id: String
        get() = "route"
}

/*
 * Builds the card view for a route's attributes, showing its duration and distance as formatted
 * text; the id comes from the caller.
 */
package pl.dormeren.amistad.pttk.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import library.admistad.pl.map_library.Cloud.BaseCloudView

import pl.norririo.framework.core_dormeren_framework.extensions.toDurationStringFormat
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.v2.route.attributes.RouteAttributes

/**
 * Unlike a fixed id, this one is supplied per instance by the constructor.
 */
class RouteAttributesCloud(container: FrameLayout, override val id: String) : BaseCloudView<RouteAttributes>(container) {
    override fun prepareView(item: RouteAttributes): View {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied here.
        val view = inflater.inflate(R.layout.route_attributes_cloud_view, null)

        // The duration is turned into text by toDurationStringFormat, and the distance in the next
        // line by toStringKmMetres.
        view.findViewById<TextView>(R.id.duration).text = item.duration.toDurationStringFormat()
        view.findViewById<TextView>(R.id.distance).text = item.distance.toStringKmMetres()

        return view
    }
}

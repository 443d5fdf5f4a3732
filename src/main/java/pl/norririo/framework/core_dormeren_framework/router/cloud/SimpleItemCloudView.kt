/*
 * Builds the popup shown for a map item by inflating row_cloud_view and putting the item's
 * itemName into its name text, with zero duration and the fixed id "item".
 */
package pl.norririo.framework.core_dormeren_framework.router.cloud

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import library.admistad.pl.map_library.Cloud.BaseCloudView

import pl.norririo.framework.core_dormeren_framework.R
import pl.norririo.framework.core_dormeren_framework.model.MapItem

class SimpleItemCloudView<T : MapItem>(container: FrameLayout) : BaseCloudView<T>(container) {
    override val duration: Long = 0

    override fun prepareView(item: T): View {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        val view = inflater.inflate(R.layout.row_cloud_view, null)
        view.findViewById<TextView>(R.id.name).text = item.itemName
        return view
    }

    override val id: String
        get() = "item"
}

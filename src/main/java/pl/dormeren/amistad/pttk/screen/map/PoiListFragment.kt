/*
 * Shows the place list with POI layouts, swapping in its own fragment layout and a row layout. It
 * opens the item detail screen for a clicked row by passing the row item's id.
 */
package pl.dormeren.amistad.pttk.screen.map

import pl.norririo.framework.core_dormeren_framework.list.BaseViewHolderManager
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.list.ItemAutoNotifyAdapter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.extensions.startWithItemId
import pl.norririo.library.lists.recyclerView.normal.MultiViewRecyclerAdapter
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.place.detail.ItemDetailActivity
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceListFragment
import pl.dormeren.amistad.pttk.screen.place.placeList.PlaceViewHolder

class PoiListFragment : PlaceListFragment() {

    /**
     * Lazy, so the adapter is built once, on first access, not while the fragment is constructed.
     */
    override val adapter: MultiViewRecyclerAdapter<SimpleItem> by lazy { createListAdapter() }

    override val layoutId: Int = R.layout.fragment_poi_list

    /**
     * Each row is a PlaceViewHolder over row_poi. It is inflated against the parent for layout
     * params, but not attached, because the RecyclerView attaches rows itself.
     */
    fun createListAdapter(): MultiViewRecyclerAdapter<SimpleItem> = ItemAutoNotifyAdapter(BaseViewHolderManager { parent ->
        PlaceViewHolder(layoutInflater.inflate(R.layout.row_poi, parent, false))
    }).apply {
        // requireContext throws if the fragment is detached when a click arrives.
        setOnViewClicked { _, _, simpleItem ->
            requireContext().startWithItemId(simpleItem.id, ItemDetailActivity::class.java)
        }
    }

}

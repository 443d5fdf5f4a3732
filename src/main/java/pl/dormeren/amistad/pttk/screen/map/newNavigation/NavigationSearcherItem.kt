/*
 * Row data for a fixed search entry: its label, icon drawable and an identifying tag constant,
 * with toString giving the label.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

class NavigationSearcherItem(
    val name: String,
    val resourceId: Int,
    val tag: String
) {
    override fun toString(): String {
        return name
    }

    companion object {
        const val MY_LOCATION_SEARCHER_ITEM_TAG = "my_location_tag"
        const val PICK_LOCATION_SEARCHER_ITEM_TAG = "pick_place_tag"
    }
}

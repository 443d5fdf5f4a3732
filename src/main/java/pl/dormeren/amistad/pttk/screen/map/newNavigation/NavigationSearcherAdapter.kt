/*
 * Feeds the navigation search dropdown from the item database and shows two fixed rows when no
 * query runs. The parent adapter calls the hooks here: a base builder, a name filter on a copy of
 * it, and the repository load. Rows bind either a fixed entry or a database item, and modifyView
 * picks each row's background by its position.
 */
package pl.dormeren.amistad.pttk.screen.map.newNavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.setPadding

import io.reactivex.Observable

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.getString
import pl.dormeren.amistad.pttk.screen.map.navigation.DatabaseSearchableItem
import pl.dormeren.amistad.pttk.screen.map.navigation.DatabaseSearcherAdapter

class NavigationSearcherAdapter(context: Context, @LayoutRes viewResource: Int) : DatabaseSearcherAdapter<SimpleItem, ItemSqlBuilder, NavigationSearcherItem>(context, viewResource) {

    private val itemRepository: ItemRepository<SimpleItem> = ItemRepository((SimpleItemConverter()))

    /**
     * Base query for every search: the simple item form, with 10 passed to withLimitAndOffset.
     */
    override fun getSqlBuilder(): ItemSqlBuilder =
            ItemSqlBuilder().withSimple().withLimitAndOffset(10)

    override fun executeQuery(sqlBuilder: ItemSqlBuilder): Observable<List<SimpleItem>> =
            itemRepository.loadItems(sqlBuilder)

    /**
     * The filter goes on a fresh builder that the base state is copied into, so the builder passed
     * in stays unfiltered. The text becomes a LIKE pattern, so "lake" turns into "%lake%" and
     * matches anywhere in the name.
     */
    override fun filterSqlBuilderByName(sqlBuilder: ItemSqlBuilder, text: String) =
        ItemSqlBuilder().also { sqlBuilder.copyTo(it) }.filterByName { FilterOption.LIKE(it, "%$text%") }

    override fun createTextRepresentation(entity: SimpleItem) = entity.name

    /**
     * Replaces the rows with exactly two fixed entries, current location and pick on map. Each
     * carries a NavigationSearcherItem tag constant, so a handler can tell them apart without
     * reading the display text.
     */
    override fun onNotQueryingDatabase(text: String) {
        objects = listOf(
            DatabaseSearchableItem.CustomItem(NavigationSearcherItem(getString(pl.norririo.library.translationsLibrary.R.string.my_location), R.drawable.ic_map_localize, NavigationSearcherItem.MY_LOCATION_SEARCHER_ITEM_TAG)),
            DatabaseSearchableItem.CustomItem(NavigationSearcherItem(getString(R.string.select_on_map_alt), R.drawable.ic_crosshair, NavigationSearcherItem.PICK_LOCATION_SEARCHER_ITEM_TAG))
        )

        notifyDataSetChanged()
    }

    /**
     * Both bind methods set the icon's padding and tint, so a row view keeps nothing from the kind
     * of row it last showed: fixed rows get 4 dp and the primary colour, database rows 0 and
     * black.
     */
    override fun bindCustomItem(any: NavigationSearcherItem, view: View) {
        view.findViewById<TextView>(R.id.navigation_item_name).text = any.name
        view.findViewById<ImageView>(R.id.navigation_icon).setImageResource(any.resourceId)
        // TODO: find dimensions for literals below
        view.findViewById<View>(R.id.navigation_icon).setPadding(context.dip(4))
        view.findViewById<ImageView>(R.id.navigation_icon).imageTintList = ColorStateList.valueOf(context.loadColor(R.color.colorPrimary))
    }

    /**
     * The icon comes from the item's category through the shared image manager.
     */
    override fun bindEntity(abstractSimpleItem: SimpleItem, view: View) {
        with(BaseDormerenApplication.imageManager) {
            loadCategoryIcon(abstractSimpleItem.categoryId, view.findViewById(R.id.navigation_icon))
        }
        view.findViewById<TextView>(R.id.navigation_item_name).text = abstractSimpleItem.name
        // TODO: find dimensions for literals below
        view.findViewById<View>(R.id.navigation_icon).setPadding(context.dip(0))
        view.findViewById<ImageView>(R.id.navigation_icon).imageTintList = ColorStateList.valueOf(Color.BLACK)
    }

    override fun modifyView(view: View, position: Int): View {
        view.setBackgroundResource(getResourceByPosition(position))
        return view
    }

    /**
     * The size check comes first, so with a single row, position 0 gets the last-row background;
     * with three rows, positions 0, 1 and 2 get the first, middle and last backgrounds.
     */
    private fun getResourceByPosition(position: Int) =
        when (position) {
            objects.size - 1 -> R.drawable.bottom_dialog_last_button_background
            0 -> R.drawable.bottom_dialog_first_text_background
            else -> R.drawable.bottom_dialog_button_background
        }
}

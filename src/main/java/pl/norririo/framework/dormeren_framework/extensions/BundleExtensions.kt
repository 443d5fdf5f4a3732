/*
 * Typed put/get helpers for Bundle, mostly for passing screen arguments. Each put writes under a
 * fixed key and returns the same Bundle so calls can be chained, and its matching get must read
 * that same key. Getters differ on a missing key: some return null, some return a default (empty
 * list, 0, empty string), and some throw.
 */
package pl.norririo.framework.dormeren_framework.extensions

import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import pl.norririo.framework.core_database.updater.models.ElevationModel
import pl.norririo.framework.core_dormeren_framework.types.CategoryType
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

/**
 * Copies into an ArrayList because putParcelableArrayList accepts only ArrayList, and the original
 * list is left untouched.
 */
fun Bundle.putCategoryList(list: List<ItemCategory>): Bundle {
    putParcelableArrayList("categories", ArrayList(list))
    return this
}

fun Bundle.getCategoryList(): ArrayList<ItemCategory> {
    return getParcelableArrayList("categories") ?: arrayListOf()
}

fun Bundle.putCategory(category: ItemCategory): Bundle {
    putParcelable("category", category)
    return this
}

fun Bundle.getCategory(): ItemCategory? {
    return getParcelable("category")
}

fun Bundle.putCategoryType(type: CategoryType): Bundle {
    putString("category_type", type.text)
    return this
}

fun Bundle.getCategoryType(): CategoryType {
    // A missing key is turned into an empty string before lookup, so CategoryType.fromString
    // decides the fallback type.
    val typeText = getString("category_type") ?: ""
    return CategoryType.fromString(typeText)
}

fun Bundle.putSimpleItem(item: SimpleItem): Bundle {
    putParcelable("item", item)
    return this
}

fun Bundle.getSimpleItem(): SimpleItem? {
    return getParcelable("item")
}

fun Bundle.putSimpleTrip(item: SimpleTrip): Bundle {
    putParcelable("trip", item)
    return this
}

fun Bundle.getSimpleTrip(): SimpleTrip? {
    return getParcelable("trip")
}

fun Bundle.putSimpleItems(items: List<AbstractSimpleItem>): Bundle {
    val mappedToList = ArrayList(items)
    putParcelableArrayList("items", mappedToList)
    return this
}

/**
 * An absent key gives an empty list rather than null, so callers cannot tell "never put" from "put
 * empty".
 */
fun Bundle.getSimpleItems(): List<AbstractSimpleItem> {
    return (getParcelableArrayList<AbstractSimpleItem>("items")
        ?: emptyList())
}

fun Bundle.putPriceSeasonId(itemId: Int): Bundle {
    putInt("price_season", itemId)
    return this
}

fun Bundle.getPriceSeasonId(): Int {
    // getInt returns 0 when the key is absent, so a stored 0 and an unset id look the same;
    // getCinemaId and getCategoryId behave alike.
    return getInt("price_season")
}

fun Bundle.putCinemaId(itemId: Int): Bundle {
    putInt("cinema_id", itemId)
    return this
}

fun Bundle.getCinemaId(): Int {
    return getInt("cinema_id")
}

fun Bundle.putCategoryId(categoryId: Int): Bundle {
    putInt("category_id", categoryId)
    return this
}

fun Bundle.putRawSql(sql: RawSql): Bundle {
    putParcelable("raw_sql", sql)
    return this
}

fun Bundle.getRawSql(): RawSql {
    // Throws NullPointerException if putRawSql was not called first, unlike getTripRawSql, which
    // returns null.
    return getParcelable("raw_sql")!!
}

fun Bundle.putTripRawSql(sql: RawSql): Bundle {
    putParcelable("trip_raw_sql", sql)
    return this
}

fun Bundle.getTripRawSql(): RawSql? {
    return getParcelable("trip_raw_sql")
}

fun Bundle.getCategoryId(): Int {
    return getInt("category_id")
}

fun Bundle.putIds(ids: List<Int>): Bundle {
    val idsMapped = ArrayList(ids)
    putIntegerArrayList("custom_ids", idsMapped)
    return this
}

fun Bundle.putIds(ids: IntArray): Bundle {
    // The IntArray is boxed into an ArrayList<Integer>, because Bundle stores integer lists only
    // in that form. Both putIds overloads write "custom_ids", so a later call replaces an earlier
    // one.
    val idsMapped = ids.toTypedArray().let { it.toCollection(arrayListOf()) }
    putIntegerArrayList("custom_ids", idsMapped)
    return this
}

/**
 * The element type is nullable because the list comes back from Java code.
 */
fun Bundle.getIds(): List<Int?> {
    return (getIntegerArrayList("custom_ids") ?: emptyList())
}

fun Bundle.putCategoryIds(ids: List<Int>): Bundle {
    val idsMapped = ArrayList(ids)
    putIntegerArrayList("category_ids", idsMapped)
    return this
}

fun Bundle.getCategoryIds(): List<Int?> {
    return (getIntegerArrayList("category_ids") ?: emptyList())
}

fun Bundle.putListOrientation(orientation: Int): Bundle {
    putInt("list_orientation", orientation)
    return this
}

fun Bundle.getListOrientation(): Int {
    // defaults to vertical orientation
    return getInt("list_orientation", 1)
}

fun Bundle.putSlug(slug: String): Bundle {
    putString("slug", slug)
    return this
}

fun Bundle.getSlug(): String {
    return getString("slug") ?: ""
}

/**
 * The key parameter lets putNavigationPoints store two positions under separate keys.
 */
fun Bundle.putLatLong(position: LatLng, key: String = "position"): Bundle {
    putParcelable(key, position)
    return this
}

fun Bundle.getLatLong(key: String = "position"): LatLng? {
    return getParcelable(key)
}

fun Bundle.putNavigationPoints(positions: Pair<LatLng, LatLng>): Bundle {
    putLatLong(positions.first, "start_position")
    putLatLong(positions.second, "end_position")
    return this
}

/**
 * Returns a pair only when both ends were stored; if only "start_position" is present, the result
 * is null.
 */
fun Bundle.getNavigationPoints(): Pair<LatLng, LatLng>? {
    val startPoint = getLatLong("start_position")
    val endPoint = getLatLong("end_position")
    return if (startPoint == null || endPoint == null)
        null
    else
        startPoint to endPoint
}

/**
 * Stores enum ordinals, so reordering MapUpdateStrategy entries changes how any already-built
 * Bundle is read back. An empty vararg stores an empty array, not an absent key.
 */
fun Bundle.putMapUpdateStrategy(vararg strategy: MapUpdateStrategy): Bundle {
    val strategiesMap = strategy
        .map { it.ordinal }
    putIntArray("map_update_strategy", strategiesMap.toIntArray())
    return this
}

/**
 * Returns null only when no array was stored.
 */
fun Bundle.getMapUpdateStrategy(): List<MapUpdateStrategy>? {
    return getIntArray("map_update_strategy")
        ?.let {
            MapUpdateStrategy.fromIntArray(it)
        }
}

fun Bundle.putElevationModel(elevationModel: ElevationModel): Bundle {
    putParcelable("elevationModel", elevationModel)
    return this
}

fun Bundle.getElevationModel(): ElevationModel {
    // Throws NullPointerException when no elevation model was put.
    return getParcelable("elevationModel")!!
}

package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import android.os.Bundle
import android.os.Parcelable

import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

/**
 * Supplies the points of interest shown with a trip from a [TripSelectorLoader]: either a query
 * for [loadPois]'s databaseLoader to run, or ready items for its poiSetter.
 */
interface TripSelectorPoiLoader : Parcelable {
    fun loadPois(databaseLoader: (sqlBuilder: ItemSqlBuilder) -> Unit, poiSetter: (List<SimpleItem>) -> Unit)
}

fun Bundle.putTripSelectorPoiLoader(loader: TripSelectorPoiLoader) = apply {
    // The key must match getTripSelectorPoiLoader.
    putParcelable("trip_selector_poi", loader)
}

/**
 * Returns null when the key is absent; T is not checked at runtime.
 */
fun <T: AbstractSimpleItem> Bundle.getTripSelectorPoiLoader() = getParcelable<TripSelectorPoiLoader>("trip_selector_poi")

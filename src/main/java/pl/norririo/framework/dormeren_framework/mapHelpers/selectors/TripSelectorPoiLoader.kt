package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import android.os.Bundle

import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

fun Bundle.putTripSelectorPoiLoader(loader: TripSelectorPoiLoader<*>) = apply {
    // The key must match getTripSelectorPoiLoader.
    putParcelable("trip_selector_poi", loader)
}

/**
 * Returns null when the key is absent; T is not checked at runtime.
 */
fun <T: AbstractSimpleItem> Bundle.getTripSelectorPoiLoader() = getParcelable<TripSelectorPoiLoader<T>>("trip_selector_poi")

package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import android.os.Bundle

import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

fun Bundle.putTripSelectorLoader(loader: TripSelectorLoader<*>) = apply {
    // The key must match getTripSelectorLoader.
    putParcelable("trip_selector", loader)
}

/**
 * Returns null when the key is absent; T is not checked at runtime.
 */
fun <T: AbstractSimpleItem> Bundle.getTripSelectorLoader() = getParcelable<TripSelectorLoader<T>>("trip_selector")

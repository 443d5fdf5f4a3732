package pl.norririo.framework.dormeren_framework.mapHelpers.selectors

import android.os.Bundle
import android.os.Parcelable

import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem

/**
 * Loads a trip that is not in the content database (a user's trip, a GPX file) for the map; it
 * travels to the map screen in a Bundle. The loads block, so they are called off the main thread.
 */
interface TripSelectorLoader<T> : Parcelable {
    fun loadTrip(): T

    fun loadSegments(): List<MapSegment>

    suspend fun loadPois(): List<SimpleItem>
}

fun Bundle.putTripSelectorLoader(loader: TripSelectorLoader<*>) = apply {
    // The key must match getTripSelectorLoader.
    putParcelable("trip_selector", loader)
}

/**
 * Returns null when the key is absent; T is not checked at runtime.
 */
fun <T: AbstractSimpleItem> Bundle.getTripSelectorLoader() = getParcelable<TripSelectorLoader<T>>("trip_selector")

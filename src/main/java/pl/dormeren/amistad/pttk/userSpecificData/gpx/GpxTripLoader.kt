/*
 * Gives the framework's trip selector a stored GPX trip. The repository and converter are injected
 * through Koin. The trip is fetched once, lazily, and loadTrip and loadSegments share it. Only the
 * id is written to a parcel, so a loader rebuilt from a parcel fetches the trip again.
 */
package pl.dormeren.amistad.pttk.userSpecificData.gpx

import android.os.Parcel
import android.os.Parcelable

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorLoader
import pl.dormeren.amistad.pttk.userSpecificData.gpx.converter.GpxDataConverter
import pl.dormeren.amistad.pttk.userrepository.gpx.GpxTripRepository
import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTripWithSegments

class GpxTripLoader(private val id: Long) : TripSelectorLoader<SimpleTrip>, KoinComponent {

    private val repository: GpxTripRepository by inject()
    private val dataConverter: GpxDataConverter by inject()

    /**
     * The repository query runs on the first call to loadTrip or loadSegments, on the calling
     * thread. Later calls reuse the result.
     */
    private val trip: GpxTripWithSegments by lazy {
        repository.getTripWithSegments(id)
    }

    override fun loadTrip(): SimpleTrip {
        return dataConverter.convert(trip)
    }

    override fun loadSegments(): List<MapSegment> {
        return trip.segments
    }

    /**
     * GPX trips have no points of interest, so this list is always empty.
     */
    override suspend fun loadPois(): List<SimpleItem> {
        return emptyList()
    }

    override fun describeContents() = 0

    /**
     * Only the id is stored. createFromParcel reads it back with readLong, so the write and read
     * must stay matched.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GpxTripLoader> {
            override fun createFromParcel(parcel: Parcel) = GpxTripLoader(parcel.readLong())
            override fun newArray(size: Int): Array<GpxTripLoader?> = arrayOfNulls(size)
        }
    }
}

/*
 * Serves one user trip, chosen by id, to a trip selector. The repository comes from Koin, and the
 * trip with its segments is fetched once, on first access. The cached result is then shared by
 * loadTrip, loadSegments and loadPois. Only the id is parcelled, so a restored instance fetches
 * again.
 */
package pl.dormeren.amistad.pttk.userSpecificData.trip

import android.os.Parcel
import android.os.Parcelable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.framework.core_dormeren_framework.router.segment.MapSegment
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.converters.SimpleItemConverter
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.TripSelectorLoader
import pl.norririo.framework.dormeren_framework.repository.ItemRepository
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.dormeren.amistad.pttk.userSpecificData.toSimpleTrip
import pl.dormeren.amistad.pttk.userrepository.userTrip.UserTripRepository
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTripWithSegments

class UserTripLoader(private val id: Long) : TripSelectorLoader<SimpleTrip>, KoinComponent,
    Parcelable {

    private val repository: UserTripRepository by inject()

    /**
     * Lazy, so the repository query runs on the first call of any loader method, not during
     * construction or unparcelling.
     */
    private val trip by lazy {
        repository.getTripWithSegments(id)
    }

    override fun loadTrip(): SimpleTrip {
        return trip.userTrip.toSimpleTrip()
    }

    override fun loadSegments(): List<MapSegment> {
        return trip.segments
    }

    /**
     * Builds a simple-item query limited to the trip's itemIds and runs it through a new
     * ItemRepository. If the trip has not been loaded yet, this call triggers that load as well.
     */
    override suspend fun loadPois(): List<SimpleItem> {
        val converter = SimpleItemConverter()
        val itemRepository = ItemRepository(converter)
        val sqlBuilder = ItemSqlBuilder()
            .withSimple()
            .filterById { FilterOption.IN(it, trip.userTrip.itemIds) }

        return itemRepository.asyncGetAndConvertItems(sqlBuilder.buildSql())
    }

    override fun describeContents(): Int = 0

    /**
     * Writes only the id; createFromParcel reads back that single long in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<UserTripLoader> {
        override fun createFromParcel(parcel: Parcel): UserTripLoader {
            return UserTripLoader(parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserTripLoader?> {
            return arrayOfNulls(size)
        }
    }
}

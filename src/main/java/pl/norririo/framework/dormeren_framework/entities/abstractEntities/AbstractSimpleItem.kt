package pl.norririo.framework.dormeren_framework.entities.abstractEntities

import android.location.Location
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import library.admistad.pl.map_library.Clustering.ClusterItem
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.NameItem
import pl.norririo.framework.core_dormeren_framework.model.MapItem
import pl.norririo.library.baseEntity.Entity

/**
 * Base of everything listed and shown on the map (places, trips, events): identity, category,
 * name, address, position, photo and free-form attributes for extra query columns. Two items are
 * equal when their ids are.
 */
abstract class AbstractSimpleItem : Entity(NO_ID), Parcelable, NameItem, MapItem, ClusterItem {

    abstract override var id: Int
    abstract var categoryId: Int
    abstract override var name: String
    abstract var address: String
    abstract var recommended: Int
    abstract val distanceFromUser: String
    abstract val numberDistanceFromUser: Long
    abstract override var position: LatLng?
    abstract var photoId: Int
    abstract override val customAttributes: HashMap<String, Any?>

    open var city: String = ""
    open var weight: Int = -1

    val latitude: Double
        get() = position?.latitude ?: 0.0

    val longitude: Double
        get() = position?.longitude ?: 0.0

    /** Whether a photo id is set. */
    val hasPhoto: Boolean
        get() = photoId > 0

    /** Whether the query found a sound recording (ItemSqlBuilder.withHasSound). */
    val hasSound: Boolean
        get() = customAttributes[HAS_SOUND] == true

    /**
     * Metres from [location] to this item and the same distance as display text; (-1, "") when
     * the location or the item's position is unknown.
     */
    fun calculateDistanceFromUser(location: Location?): Pair<Long, String> {
        val target = position
        if (location == null || target == null) return -1L to ""
        val result = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, target.latitude, target.longitude, result)
        val metres = result[0].toLong()
        return metres to BaseDormerenApplication.settings.valuesFormatter.toDistanceString(metres)
    }

    override fun equals(other: Any?): Boolean = other is AbstractSimpleItem && other.id == id

    override fun hashCode(): Int = id

    companion object {
        private const val NO_ID = -1

        /** Key of [hasSound] in customAttributes. */
        const val HAS_SOUND = "has_sound"
    }
}

/*
 * Maps the user repository's saved places and trips onto the framework's SimpleItem and SimpleTrip
 * map types. Extra place data goes into customAttributes under the keys from ApplicationSettings.
 */
package pl.dormeren.amistad.pttk.userSpecificData

import com.google.android.gms.maps.model.LatLng

import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.dormeren.amistad.pttk.extension.trailCode
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTrip

fun UserPlace.toSimpleItem(): SimpleItem {

    // The id is narrowed with toInt() to fit SimpleItem.
    val simpleItem = SimpleItem(id = id.toInt(), position = LatLng(latitude, longitude),
        name = this.name
    ).apply {
        customAttributes.put(
            ApplicationSettings.MY_PLACE_DESCRIPTION_KEY,
            this@toSimpleItem.description
        )
        // This flag lets the map tell user places apart from other items.
        customAttributes[ApplicationSettings.IS_USER_PLACE_KEY] = true
    }
    // The photo key is only added when a path exists, so a missing key means the place has no
    // photo.
    photoPath?.let {
        simpleItem.customAttributes[ApplicationSettings.MY_PLACE_PHOTO_PATH_KEY] = it
    }
    return simpleItem
}

fun UserTrip.toSimpleTrip(): SimpleTrip {

    return SimpleTrip(
        id = this.tripId.toInt(),
        distance = this.length,
        durationMinutes = this.duration.toLong(),
        name = this.name
    ).apply {
        // trailCode is an extension property, so it is set after the object is built rather than
        // passed to the constructor.
        trailCode = this@toSimpleTrip.code
    }
}

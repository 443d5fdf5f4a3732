/*
 * Declares the settings that each application subclass must supply, such as the starting camera
 * position, version, fonts, service and activity classes, drawables, offline map bounds, database
 * and push settings and a value formatter. It also holds overridable defaults for menu direction,
 * offline map zoom, the audio marker icon, image sizes and a trip duration estimate.
 */
package pl.norririo.framework.core_dormeren_framework.configuration

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import kotlin.Pair
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.framework.core.formatter.ValuesFormatter
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageSize
import pl.norririo.framework.core_dormeren_framework.util.AudioMarkerIcon

import pelrenex.client.PushSettings

abstract class AbstractApplicationSettings {
    abstract val baseCameraUpdateIngredients: Pair<LatLng, Float>
    abstract val applicationVersion: String
    abstract val fontSettings: BaseFontSettings
    abstract val backgroundTaskServiceClass: Class<*>
    abstract val placeHolderDrawable: Int
    /**
     * Falls back to placeHolderDrawable unless a subclass overrides it.
     */
    open val errorDrawable: Int
        get() = placeHolderDrawable
    abstract val offlineMapsBounds: LatLngBounds
    abstract val databaseSettings: AbstractDatabaseSettings
    abstract val pushSettings: PushSettings
    abstract val valuesFormatter: ValuesFormatter
    abstract val introActivityClass: Class<*>

    open val menuDefaultDirection = 1
    open val minOfflineMapsZoom = 7
    open val maxOfflineMapsZoom = 14
    open val audioMarkerIcon: AudioMarkerIcon = AudioMarkerIcon.None
    open val defaultPhotoSize = ImageSize.MEDIUM
    open val defaultCategoryIconSize = ImageSize.SMALL
    open val defaultMarkerIconSize = ImageSize.XSMALL
    
    /**
     * Ignores its arguments and returns a zero duration unless overridden.
     */
    open fun calculateTripDuration(distance: Double, categoryId: Int, id: Int): Duration = 0.toDuration(DurationUnit.MINUTES)

}

/*
 * Supplies the app-wide configuration that the framework reads through the
 * AbstractApplicationSettings overrides. It wires in the database settings, offline map bounds,
 * starting camera, intro screen and background download service, and adds app-level keys, speeds
 * and a color lookup. Nothing here holds mutable state. The color parser reads ColorParamMemory on
 * each call, so its result follows whatever color params that memory holds at the time.
 */
package pl.dormeren.amistad.pttk.settings

import android.graphics.Color
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.framework.core.formatter.ValuesFormatter
import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_dormeren_framework.configuration.AbstractApplicationSettings
import pl.norririo.framework.core_dormeren_framework.configuration.BaseFontSettings
import pl.norririo.framework.dormeren_database.colorParams.ColorParamMemory
import pl.norririo.framework.dormeren_framework.formatter.DefaultValuesFormatter
import pl.norririo.library.viewUtilsLibrary.color.ColorValue
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.screen.intro.IntroActivity
import pl.dormeren.amistad.pttk.screen.offline_data.new_area.DownloadMapService
import pelrenex.client.PushSettings

object ApplicationSettings : AbstractApplicationSettings() {

    override val applicationVersion = "2.5.14"

    /**
     * Ignores distance, category and id, and returns zero minutes for every input.
     */
    override fun calculateTripDuration(
        distance: Double,
        categoryId: Int,
        id: Int
    ): Duration = 0.toDuration(DurationUnit.MINUTES)

    override val fontSettings = BaseFontSettings()

    override val backgroundTaskServiceClass = DownloadMapService::class.java
    override val pushSettings = PushSettings.NoPush()
    override val offlineMapsBounds = ConstPttkValues.baseOfflineMapsBounds
    /**
     * Reading this getter while this object initializes forces the lazy camera pair in
     * ConstPttkValues, and the resulting value is kept from then on.
     */
    override val baseCameraUpdateIngredients = ConstPttkValues.baseCameraUpdateIngredients
    override val placeHolderDrawable = R.drawable.no_photo
    override val introActivityClass = IntroActivity::class.java

    override val valuesFormatter: ValuesFormatter = DefaultValuesFormatter

    override val databaseSettings: AbstractDatabaseSettings = DatabaseSettings

    /**
     * The template has three %d slots that callers fill in order, and it passes through
     * ServerSettings.address before it is stored.
     */
    val tileFormat = ServerSettings.address("http://tile.tiles.example/osm/%d/%d/%d.png")
    val IS_USER_PLACE_KEY = "IS_USER_PLACE_KEY"
    val MY_PLACE_DESCRIPTION_KEY = "myPlaceDescriptionKey"
    val MY_PLACE_PHOTO_PATH_KEY = "MY_PLACE_PHOTO_PATH_KEY"
    val MY_PLACE_VISIBILITY_KEY = "MY_PLACE_VISIBILITY"
    const val tutorialDialog = "tutorial_dialog"
    const val averagePedestrianSpeed = 100
    const val averageBicyclistSpeed = 300
    /**
     * Returns the colorValue of the first color param whose id matches. When nothing matches,
     * including when the memory is empty, it falls back to blue built with false as the second
     * argument; for example, an id absent from memory gives that blue.
     */
    val paramIdToColorParser: (paramId: Int) -> ColorValue = { paramId ->
        ColorParamMemory.getColorParams().find {
            it.id == paramId
        }?.colorValue ?: ColorValue.fromColor(Color.BLUE, false)
    }
}

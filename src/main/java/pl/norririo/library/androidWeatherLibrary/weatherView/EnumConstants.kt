/*
 * Holds one numeric constant, internal so only this module can read it.
 */
package pl.norririo.library.androidWeatherLibrary.weatherView

object EnumConstants {
    internal const val RAIN_SPEED_COEFFICIENT = 3.6666666666666665
}

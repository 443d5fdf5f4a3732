/*
 * Supplies the precipitation type, emission rate and speed that WeatherView.setWeatherData
 * applies.
 */
package pl.norririo.library.androidWeatherLibrary.weatherView

interface WeatherData {
    fun getPrecipType(): PrecipType
    fun getEmissionRate(): Float
    fun getSpeed(): Int
}

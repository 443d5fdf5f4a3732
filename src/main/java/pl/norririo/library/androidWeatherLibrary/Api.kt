/*
 * Holds a URL, a latitude and longitude pair, and a radius that defaults to 10.0.
 */
package pl.norririo.library.androidWeatherLibrary

data class Api(val url: String, val lat: Double, val lon: Double, val radius: Double = 10.0)

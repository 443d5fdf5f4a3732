package pl.norririo.library.weather.loader

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

/**
 * Host-supplied labels and icons, passed to mapToWeatherList to build each Weather's text and
 * icon.
 */
interface WeatherResources {
    val brokenClouds: Text
    val calm: Text
    val clearSky: Text
    val cold: Text

    val drizzle: Text
    val drizzleRain: Text
    /**
     * Each compass direction has a full label and a Short variant.
     */
    val east: Text
    val eastShort: Text
    val extremeRain: Text

    val fewClouds: Text
    val freezingRain: Text
    val freshBreeze: Text

    val gale: Text
    val gentleBreeze: Text

    val hail: Text
    val heavyIntensityDrizzle: Text
    val heavyIntensityDrizzleRain: Text
    val heavyIntensityRain: Text
    val heavyIntensityShowerRain: Text
    val heavyShowerRainAndDrizzle: Text
    val heavyShowerSnow: Text
    val heavySnow: Text
    val heavyThunderstorm: Text
    val highWindNearGale: Text
    val hot: Text
    val hurricane: Text

    val lightBreeze: Text
    val lightIntensityDrizzle: Text
    val lightIntensityDrizzleRain: Text
    val lightIntensityShowerRain: Text
    val lightRain: Text
    val lightRainAndSnow: Text
    val lightShowerSnow: Text
    val lightSnow: Text
    val lightThunderstorm: Text

    val moderateBreeze: Text
    val moderateRain: Text

    val north: Text
    val northEast: Text
    val northEastShort: Text
    val northShort: Text
    val northWest: Text
    val northWestShort: Text

    val overcastClouds: Text

    val raggedShowerRain: Text
    val raggedThunderstorm: Text
    val rainAndSnow: Text

    val scatteredClouds: Text
    val severeGale: Text
    val showerDrizzle: Text
    val showerRain: Text
    val showerRainAndDrizzle: Text
    val showerSleet: Text
    val showerSnow: Text
    val sleet: Text
    val south: Text
    val southEast: Text
    val southEastShort: Text
    val southShort: Text
    val southWest: Text
    val southWestShort: Text
    val squalls: Text
    val strongBreeze: Text

    val thunderstorm: Text
    val thunderstormWithDrizzle: Text
    val thunderstormWithHeavyDrizzle: Text
    val thunderstormWithHeavyRain: Text
    val thunderstormWithLightDrizzle: Text
    val thunderstormWithLightRain: Text
    val thunderstormWithRain: Text
    val tornado: Text
    val tropicalStorm: Text

    val veryHeavyRain: Text
    val violentStorm: Text
    val volcanicAsh: Text

    val west: Text
    val westShort: Text

    val windy: Text

    val dust: Text
    val fog: Text
    val haze: Text
    val mist: Text
    val sand: Text
    val sandDustWhirls: Text
    val smoke: Text
    val snow: Text

    /**
     * clouds is a Photo, unlike the surrounding Text entries.
     */
    val clouds: Photo

    val unknown: Text

    /**
     * Every sun icon has a matching moon icon with the same suffix.
     */
    val sun: Photo
    val sunWithClouds: Photo
    val sunWithCloud: Photo
    val sunWithFog: Photo
    val sunWithRainyCloud: Photo
    val sunWithSnowCloud: Photo
    val sunWithStormCloud: Photo

    val moon: Photo
    val moonWithClouds: Photo
    val moonWithCloud: Photo
    val moonWithFog: Photo
    val moonWithRainyCloud: Photo
    val moonWithSnowCloud: Photo
    val moonWithStormCloud: Photo
}

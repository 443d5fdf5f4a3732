/*
 * Supplies the texts and photos that weather data is shown with, and maps raw codes to them. The
 * interface only exposes values. The stateless extension functions below choose among them: a
 * WindDirection to a full or short name, a numeric condition code to a description text, and an
 * icon string to a photo. HttpWeatherProvider passes its instance to ForecastApi.mapToWeatherList.
 */
package pl.norririo.library.weather.loader

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text

/**
 * An implementation must supply every member. unknown is the fallback text for condition codes
 * that textByCode does not match.
 */
interface WeatherResources {
    val brokenClouds: Text
    val calm: Text
    val clearSky: Text
    val cold: Text

    val drizzle: Text
    val drizzleRain: Text
    /**
     * Each compass point has a full text and a Short text, and the two wind extension functions
     * pick between them.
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
     * iconByCode returns clouds for both the day and the night variant of its code, unlike the
     * paired sun and moon photos.
     */
    val clouds: Photo

    /**
     * Returned by textByCode for any code that has no branch of its own.
     */
    val unknown: Text

    /**
     * iconByCode picks these day photos for codes ending in d, and the moon set below for codes
     * ending in n.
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

/**
 * This when has no else branch, so it must list every WindDirection case. A new case needs a
 * branch here and in windDirectionDescription.
 */
fun WeatherResources.shortWindDirectionDescription(windDirection: WindDirection): Text {
    return when (windDirection) {
        WindDirection.N -> this.northShort
        WindDirection.NE -> this.northEastShort
        WindDirection.E -> this.eastShort
        WindDirection.SE -> this.southEastShort
        WindDirection.S -> this.southShort
        WindDirection.SW -> this.southWestShort
        WindDirection.W -> this.westShort
        WindDirection.NW -> this.northWestShort
    }
}

/**
 * The same cases as the short variant, but mapped to the full names, so the two must be kept in
 * step.
 */
fun WeatherResources.windDirectionDescription(windDirection: WindDirection): Text {
    return when (windDirection) {
        WindDirection.N -> this.north
        WindDirection.NE -> this.northEast
        WindDirection.E -> this.east
        WindDirection.SE -> this.southEast
        WindDirection.S -> this.south
        WindDirection.SW -> this.southWest
        WindDirection.W -> this.west
        WindDirection.NW -> this.northWest
    }
}

/**
 * The branches group by hundreds: 2xx give thunderstorm texts, 3xx drizzle, 5xx rain, 6xx snow and
 * sleet, and 7xx mist, smoke, dust and similar. 80x give sky and cloud texts, and 9xx give storms,
 * temperature extremes and wind strengths. Anything else gives unknown.
 */
fun WeatherResources.textByCode(code: Long): Text {
    return when (code.toInt()) {
        200 -> this.thunderstormWithLightRain
        201 -> this.thunderstormWithRain
        202 -> this.thunderstormWithHeavyRain
        210 -> this.lightThunderstorm
        211 -> this.thunderstorm
        212 -> this.heavyThunderstorm
        221 -> this.raggedThunderstorm
        230 -> this.thunderstormWithLightDrizzle
        231 -> this.thunderstormWithDrizzle
        232 -> this.thunderstormWithHeavyDrizzle
        300 -> this.lightIntensityDrizzle
        301 -> this.drizzle
        302 -> this.heavyIntensityDrizzle
        310 -> this.lightIntensityDrizzleRain
        311 -> this.drizzleRain
        312 -> this.heavyIntensityDrizzleRain
        313 -> this.showerRainAndDrizzle
        314 -> this.heavyShowerRainAndDrizzle
        321 -> this.showerDrizzle
        500 -> this.lightRain
        501 -> this.moderateRain
        502 -> this.heavyIntensityRain
        503 -> this.veryHeavyRain
        504 -> this.extremeRain
        511 -> this.freezingRain
        520 -> this.lightIntensityShowerRain
        521 -> this.showerRain
        522 -> this.heavyIntensityShowerRain
        531 -> this.raggedShowerRain
        600 -> this.lightSnow
        601 -> this.snow
        602 -> this.heavySnow
        611 -> this.sleet
        612 -> this.showerSleet
        615 -> this.lightRainAndSnow
        616 -> this.rainAndSnow
        620 -> this.lightShowerSnow
        621 -> this.showerSnow
        622 -> this.heavyShowerSnow
        701 -> this.mist
        711 -> this.smoke
        721 -> this.haze
        731 -> this.sandDustWhirls
        741 -> this.fog
        751 -> this.sand
        761 -> this.dust
        762 -> this.volcanicAsh
        771 -> this.squalls
        781 -> this.tornado
        // 800 maps to clearSky, and 801 through 804 map to the four cloud texts.
        800 -> this.clearSky
        801 -> this.fewClouds
        802 -> this.scatteredClouds
        803 -> this.brokenClouds
        804 -> this.overcastClouds
        // 781 and 900 both give tornado, and 902 and 962 both give hurricane, so one text can come
        // from two codes.
        900 -> this.tornado
        901 -> this.tropicalStorm
        902 -> this.hurricane
        903 -> this.cold
        904 -> this.hot
        905 -> this.windy
        906 -> this.hail
        // The 95x run maps to wind texts from calm to severeGale, with no branch for 960.
        951 -> this.calm
        952 -> this.lightBreeze
        953 -> this.gentleBreeze
        954 -> this.moderateBreeze
        955 -> this.freshBreeze
        956 -> this.strongBreeze
        957 -> this.highWindNearGale
        958 -> this.gale
        959 -> this.severeGale
        961 -> this.violentStorm
        962 -> this.hurricane
        else -> this.unknown
    }
}

/**
 * Returns null for a null code or for any string that matches no branch exactly. Case and spacing
 * must match, so callers must handle a missing icon. Day and night share clouds for 04, and 09 and
 * 10 both give the rainy-cloud photo of their sun or moon set.
 */
fun WeatherResources.iconByCode(code: String?): Photo? {
    return when (code) {
        "01d" -> this.sun
        "01n" -> this.moon
        "02d" -> this.sunWithCloud
        "02n" -> this.moonWithCloud
        "03d" -> this.sunWithClouds
        "03n" -> this.moonWithClouds
        "04d" -> this.clouds
        "04n" -> this.clouds
        "09d" -> this.sunWithRainyCloud
        "09n" -> this.moonWithRainyCloud
        "10d" -> this.sunWithRainyCloud
        "10n" -> this.moonWithRainyCloud
        "11d" -> this.sunWithStormCloud
        "11n" -> this.moonWithStormCloud
        "13d" -> this.sunWithSnowCloud
        "13n" -> this.moonWithSnowCloud
        "50d" -> this.sunWithFog
        "50n" -> this.moonWithFog
        else -> null
    }
}

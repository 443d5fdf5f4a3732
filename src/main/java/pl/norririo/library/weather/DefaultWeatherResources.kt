/*
 * Supplies a fixed, built-in set of weather pictures and localized labels that satisfy the
 * WeatherResources contract, so code working against that interface can show conditions, wind
 * strength and wind directions without supplying its own assets. Pictures are referenced by
 * resource name strings through Photo.Resource, while every label wraps an Android string resource
 * id through Text.Resource.from. Because this is a Kotlin object, all values are created once on
 * first access and then shared by every caller, and none of them change afterwards.
 */
package pl.norririo.library.weather

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.presentationUtils.text.Text
import pl.norririo.library.presentationUtils.text.from
import pl.norririo.library.weather.loader.WeatherResources

/**
 * Being a singleton, it can be passed wherever a WeatherResources is expected, and another
 * implementation of the interface can stand in for it to swap assets or wording. R resolves
 * without an import because the generated class lives in this same package.
 */
object DefaultWeatherResources : WeatherResources {
    /**
     * Picture names follow a pattern: each sun/moon pair shares a two-digit group, ending in d for
     * the sun variant and n for the moon variant, so sun is _01d and moon is _01n. These are plain
     * strings, so a typo or a renamed asset is not caught at compile time, unlike the R.string
     * references below.
     */
    override val sun: Photo = Photo.Resource("_01d")
    override val moon: Photo = Photo.Resource("_01n")
    override val sunWithCloud: Photo = Photo.Resource("_02d")
    override val moonWithCloud: Photo = Photo.Resource("_02n")
    override val sunWithClouds: Photo = Photo.Resource("_03d")
    override val moonWithClouds: Photo = Photo.Resource("_03n")
    /**
     * clouds is the only picture here without a day/night pair: it uses the d-ending name _04d,
     * and this object has no matching n-ending picture.
     */
    override val clouds: Photo = Photo.Resource("_04d")
    override val sunWithRainyCloud: Photo = Photo.Resource("_09d")
    override val moonWithRainyCloud: Photo = Photo.Resource("_09n")
    override val sunWithStormCloud: Photo = Photo.Resource("_11d")
    override val moonWithStormCloud: Photo = Photo.Resource("_11n")
    override val sunWithSnowCloud: Photo = Photo.Resource("_13d")
    override val moonWithSnowCloud: Photo = Photo.Resource("_13n")
    override val sunWithFog: Photo = Photo.Resource("_50d")
    override val moonWithFog: Photo = Photo.Resource("_50n")
    /**
     * From here on, every label is built from an R.string field, so renaming or removing one of
     * these string resources breaks the build instead of failing at runtime.
     */
    override val thunderstormWithLightRain: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm_with_light_rain)
    override val thunderstormWithRain: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm_with_rain)
    override val thunderstormWithHeavyRain: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm_with_heavy_rain)
    /**
     * lightThunderstorm and thunderstorm point at the same id, weather_lib_thunderstorm, so both
     * show identical text. To give one its own wording, add a new string resource; editing the
     * shared one would change both labels.
     */
    override val lightThunderstorm: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm)
    override val thunderstorm: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm)
    override val heavyThunderstorm: Text =
        Text.Resource.from(R.string.weather_lib_heavy_thunderstorm)
    override val raggedThunderstorm: Text =
        Text.Resource.from(R.string.weather_lib_ragged_thunderstorm)
    override val thunderstormWithLightDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm_with_light_drizzle)
    override val thunderstormWithDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm_with_drizzle)
    override val thunderstormWithHeavyDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_thunderstorm_with_heavy_drizzle)
    override val lightIntensityDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_light_intensity_drizzle)
    override val drizzle: Text =
        Text.Resource.from(R.string.weather_lib_drizzle)
    override val heavyIntensityDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_heavy_intensity_drizzle)
    /**
     * lightIntensityDrizzleRain and drizzleRain both use weather_lib_drizzle_rain, so they display
     * the same text. A change to that resource affects both.
     */
    override val lightIntensityDrizzleRain: Text =
        Text.Resource.from(R.string.weather_lib_drizzle_rain)
    override val drizzleRain: Text =
        Text.Resource.from(R.string.weather_lib_drizzle_rain)
    override val heavyIntensityDrizzleRain: Text =
        Text.Resource.from(R.string.weather_lib_heavy_intensity_drizzle_rain)
    override val showerRainAndDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_shower_rain_and_drizzle)
    override val heavyShowerRainAndDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_heavy_shower_rain_and_drizzle)
    override val showerDrizzle: Text =
        Text.Resource.from(R.string.weather_lib_shower_drizzle)
    /**
     * lightRain uses weather_lib_rain, an id no other property in this object references, while
     * each stronger rain level below has its own dedicated id.
     */
    override val lightRain: Text =
        Text.Resource.from(R.string.weather_lib_rain)
    override val moderateRain: Text =
        Text.Resource.from(R.string.weather_lib_moderate_rain)
    override val heavyIntensityRain: Text =
        Text.Resource.from(R.string.weather_lib_heavy_intensity_rain)
    override val veryHeavyRain: Text =
        Text.Resource.from(R.string.weather_lib_very_heavy_rain)
    override val extremeRain: Text =
        Text.Resource.from(R.string.weather_lib_extreme_rain)
    override val freezingRain: Text =
        Text.Resource.from(R.string.weather_lib_freezing_rain)
    /**
     * lightIntensityShowerRain and showerRain share weather_lib_shower_rain, the same way the
     * thunderstorm and drizzle-rain pairs above share theirs.
     */
    override val lightIntensityShowerRain: Text =
        Text.Resource.from(R.string.weather_lib_shower_rain)
    override val showerRain: Text =
        Text.Resource.from(R.string.weather_lib_shower_rain)
    override val heavyIntensityShowerRain: Text =
        Text.Resource.from(R.string.weather_lib_heavy_intensity_shower_rain)
    override val raggedShowerRain: Text =
        Text.Resource.from(R.string.weather_lib_ragged_shower_rain)
    override val lightSnow: Text =
        Text.Resource.from(R.string.weather_lib_light_snow)
    override val snow: Text =
        Text.Resource.from(R.string.weather_lib_snow)
    override val heavySnow: Text =
        Text.Resource.from(R.string.weather_lib_heavy_snow)
    override val sleet: Text =
        Text.Resource.from(R.string.weather_lib_sleet)
    override val showerSleet: Text =
        Text.Resource.from(R.string.weather_lib_shower_sleet)
    override val lightRainAndSnow: Text =
        Text.Resource.from(R.string.weather_lib_light_rain_and_snow)
    override val rainAndSnow: Text =
        Text.Resource.from(R.string.weather_lib_rain_and_snow)
    override val lightShowerSnow: Text =
        Text.Resource.from(R.string.weather_lib_light_shower_snow)
    override val showerSnow: Text =
        Text.Resource.from(R.string.weather_lib_shower_snow)
    override val heavyShowerSnow: Text =
        Text.Resource.from(R.string.weather_lib_heavy_shower_snow)
    override val mist: Text =
        Text.Resource.from(R.string.weather_lib_mist)
    override val smoke: Text =
        Text.Resource.from(R.string.weather_lib_smoke)
    override val haze: Text =
        Text.Resource.from(R.string.weather_lib_haze)
    override val sandDustWhirls: Text =
        Text.Resource.from(R.string.weather_lib_sand_dust_whirls)
    override val fog: Text =
        Text.Resource.from(R.string.weather_lib_fog)
    override val sand: Text =
        Text.Resource.from(R.string.weather_lib_sand)
    override val dust: Text =
        Text.Resource.from(R.string.weather_lib_dust)
    override val volcanicAsh: Text =
        Text.Resource.from(R.string.weather_lib_volcanic_ash)
    override val squalls: Text =
        Text.Resource.from(R.string.weather_lib_squalls)
    override val tornado: Text =
        Text.Resource.from(R.string.weather_lib_tornado)
    override val clearSky: Text =
        Text.Resource.from(R.string.weather_lib_clear_sky)
    override val fewClouds: Text =
        Text.Resource.from(R.string.weather_lib_few_clouds)
    override val scatteredClouds: Text =
        Text.Resource.from(R.string.weather_lib_scattered_clouds)
    override val brokenClouds: Text =
        Text.Resource.from(R.string.weather_lib_broken_clouds)
    override val overcastClouds: Text =
        Text.Resource.from(R.string.weather_lib_overcast_clouds)
    override val tropicalStorm: Text =
        Text.Resource.from(R.string.weather_lib_tropical_storm)
    override val hurricane: Text =
        Text.Resource.from(R.string.weather_lib_hurricane)
    override val cold: Text =
        Text.Resource.from(R.string.weather_lib_cold)
    override val hot: Text =
        Text.Resource.from(R.string.weather_lib_hot)
    override val windy: Text =
        Text.Resource.from(R.string.weather_lib_windy)
    override val hail: Text =
        Text.Resource.from(R.string.weather_lib_hail)
    /**
     * Each wind-strength label from calm through violentStorm has its own distinct id, so any one
     * of them can be reworded without affecting the others.
     */
    override val calm: Text =
        Text.Resource.from(R.string.weather_lib_calm)
    override val lightBreeze: Text =
        Text.Resource.from(R.string.weather_lib_light_breeze)
    override val gentleBreeze: Text =
        Text.Resource.from(R.string.weather_lib_gentle_breeze)
    override val moderateBreeze: Text =
        Text.Resource.from(R.string.weather_lib_moderate_breeze)
    override val freshBreeze: Text =
        Text.Resource.from(R.string.weather_lib_fresh_breeze)
    override val strongBreeze: Text =
        Text.Resource.from(R.string.weather_lib_strong_breeze)
    override val highWindNearGale: Text =
        Text.Resource.from(R.string.weather_lib_high_wind_near_gale)
    override val gale: Text =
        Text.Resource.from(R.string.weather_lib_gale)
    override val severeGale: Text =
        Text.Resource.from(R.string.weather_lib_severe_gale)
    override val violentStorm: Text =
        Text.Resource.from(R.string.weather_lib_violent_storm)
    /**
     * unknown has its own resource, weather_lib_unknown, so it can be worded independently of
     * every condition label above.
     */
    override val unknown: Text =
        Text.Resource.from(R.string.weather_lib_unknown)
    /**
     * Each compass direction comes as a pair: a short form whose id ends in one or two letters,
     * such as weather_lib_n, and a long form such as weather_lib_north. Eight directions are
     * covered, and all sixteen properties use distinct ids.
     */
    override val northShort: Text =
        Text.Resource.from(R.string.weather_lib_n)
    override val north: Text =
        Text.Resource.from(R.string.weather_lib_north)
    override val northEastShort: Text =
        Text.Resource.from(R.string.weather_lib_ne)
    override val northEast: Text =
        Text.Resource.from(R.string.weather_lib_north_east)
    override val eastShort: Text =
        Text.Resource.from(R.string.weather_lib_e)
    override val east: Text =
        Text.Resource.from(R.string.weather_lib_east)
    override val southEastShort: Text =
        Text.Resource.from(R.string.weather_lib_se)
    override val southEast: Text =
        Text.Resource.from(R.string.weather_lib_south_east)
    /**
     * southWest is declared before south here. Declaration order inside an object has no effect on
     * the interface, because each override is matched by name.
     */
    override val southWestShort: Text =
        Text.Resource.from(R.string.weather_lib_sw)
    override val southWest: Text =
        Text.Resource.from(R.string.weather_lib_south_west)
    override val southShort: Text =
        Text.Resource.from(R.string.weather_lib_s)
    override val south: Text =
        Text.Resource.from(R.string.weather_lib_south)
    override val westShort: Text =
        Text.Resource.from(R.string.weather_lib_w)
    override val west: Text =
        Text.Resource.from(R.string.weather_lib_west)
    override val northWestShort: Text =
        Text.Resource.from(R.string.weather_lib_nw)
    /**
     * Last of the direction pairs. If WeatherResources gains a new abstract member, this object
     * needs a matching override or it no longer compiles.
     */
    override val northWest: Text =
        Text.Resource.from(R.string.weather_lib_north_west)
}

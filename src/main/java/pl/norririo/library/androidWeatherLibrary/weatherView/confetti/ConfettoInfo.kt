package pl.norririo.library.androidWeatherLibrary.weatherView.confetti

import pl.norririo.library.androidWeatherLibrary.weatherView.PrecipType

/**
 * The precipitation that new confetti are made of; changing it affects only confetti made later.
 */
class ConfettoInfo(private var precipType: PrecipType) {

    fun setPrecipType(precipType: PrecipType) {
        this.precipType = precipType
    }

    fun getPrecipType(): PrecipType = precipType
}

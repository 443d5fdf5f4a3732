/*
 * Builds each new confetto from the precipitation type the shared ConfettoInfo holds at that
 * moment, using WeatherView's rain and snow bitmaps.
 */
package pl.norririo.library.androidWeatherLibrary.weatherView.confetti

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random
import pl.norririo.library.androidWeatherLibrary.weatherView.PrecipType
import pl.norririo.library.androidWeatherLibrary.weatherView.WeatherView

/**
 * Makes a raindrop or a snowflake, as [info] currently says; clear weather gives an empty
 * confetto that draws nothing.
 */
class WeatherConfettoGenerator(private val info: ConfettoInfo) : ConfettoGenerator {

    /**
     * The type is read on every call, so a change through setPrecipType affects only confetti made
     * afterwards.
     */
    override fun generateConfetto(random: Random): Confetto = when (info.getPrecipType()) {
        PrecipType.RAIN -> BitmapConfetto(WeatherView.RAIN_BITMAP)
        PrecipType.SNOW -> BitmapConfetto(WeatherView.SNOW_BITMAP)
        PrecipType.CLEAR -> EmptyConfetto()
    }

    /**
     * Zero width and height and an empty draw let clear weather pass through the same generator
     * without showing anything.
     */
    private class EmptyConfetto : Confetto() {
        override fun getWidth() = 0

        override fun getHeight() = 0

        override fun drawInternal(
            canvas: Canvas, matrix: Matrix, paint: Paint,
            x: Float, y: Float, rotation: Float, percentageAnimated: Float,
        ) = Unit
    }
}

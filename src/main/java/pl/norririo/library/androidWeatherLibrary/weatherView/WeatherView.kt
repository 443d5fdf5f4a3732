/*
 * Draws weather over its children: rain or snow particles from a ConfettiManager and a black
 * overlay whose opacity follows the time of day. setWeather turns a report into a precipitation
 * type, rates, wind angle and darkness. The setters pass each change straight to the manager, and
 * the emission source is recomputed whenever the size or angle changes.
 */
package pl.norririo.library.androidWeatherLibrary.weatherView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.github.jinatonic.confetti.ConfettiManager
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan
import pl.norririo.library.androidWeatherLibrary.weatherView.confetti.ConfettoInfo
import pl.norririo.library.androidWeatherLibrary.weatherView.confetti.MutableRectSource
import pl.norririo.library.androidWeatherLibrary.weatherView.confetti.WeatherConfettoGenerator
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.weather.loader.Weather

class WeatherView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var angleRadians = 0.0
        private set

    var emissionRate = 0f
        set(emissionRate) {
            field = emissionRate
            updateEmissionRate()
        }

    var speed = 0
        set(speed) {
            field = speed
            updateVelocities()
        }

    /**
     * Read by the fade-out curve: at 1, particles fade from opaque to clear as interpolated time
     * goes from 0 to 1, while 1000 keeps the clamped result at 1, so they never fade.
     */
    var fadeOutPercent: Float = 1f;

    var angle = 0
        set(angle) {
            field = angle
            angleRadians = Math.toRadians(angle.toDouble())
            updateVelocities()
        }

    var precipType: PrecipType = PrecipType.CLEAR
        set(precipType) {
            field = precipType
            confettoInfo.setPrecipType(precipType)
        }

    /**
     * Shared with the generator, so precipType changes reach it through this object.
     */
    private val confettoInfo = ConfettoInfo(PrecipType.CLEAR)
    val confettiSource = MutableRectSource(0, 0)

    /**
     * Created before the init blocks below run and started at once with endless emission, with
     * this view passed as the particles' parent.
     */
    val confettiManager = ConfettiManager(context,
        WeatherConfettoGenerator(confettoInfo),
        confettiSource,
        this)
        .setEmissionDuration(ConfettiManager.INFINITE_DURATION)
        .enableFadeOut { interpolatedTime: Float ->
            (fadeOutPercent - interpolatedTime).coerceIn(0f, 1f)
        }
        .animate()


    companion object {
        // Decoded again by every WeatherView constructor, so the latest view built sets them for
        // all.
        lateinit var RAIN_BITMAP: Bitmap
        lateinit var SNOW_BITMAP: Bitmap

        private fun initializeBitmaps(context: Context) {
            RAIN_BITMAP = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.rain
            )
            SNOW_BITMAP = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.snow
            )
        }
    }

    init {
        initializeBitmaps(context)
    }


    private val view = View(context)

    private val maxAlpha = 0.7
    /**
     * Lets setWeather restart the animation only when the type changes.
     */
    private var lastPrecipType: PrecipType = PrecipType.CLEAR

    init {
        val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        view.layoutParams = params
        view.setBackgroundColor(
            ContextCompat.getColor(context,
                android.R.color.black))
        view.alpha = maxAlpha.toFloat()
        addView(view)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        setConfettiBoundsToSelf()
    }

    fun setWeather(weather: Weather) {
        fadeOutPercent = 1f
        // Ids up to 531 count as rain, 532 to 622 as snow, the rest as clear; rain 2 with wind 3
        // gives emission rate 250 and speed 300, and snow 2 gives 100 and 90.
        if (weather.id <= 531) {
            if (lastPrecipType !== PrecipType.RAIN) {
                setWeatherData(PrecipType.RAIN)
                lastPrecipType = PrecipType.RAIN
            }
            // Set after setWeatherData, so the report's values replace the type's own rate and
            // speed.
            emissionRate = (weather.rain * 125).toFloat()
            speed = (weather.windSpeed * 100).toInt()
        } else if (weather.id <= 622) { //snow
            if (lastPrecipType !== PrecipType.SNOW) {
                setWeatherData(PrecipType.SNOW)
                lastPrecipType = PrecipType.SNOW
            }
            emissionRate = (weather.snow * 50).toFloat()
            speed = (weather.windSpeed * 30).toInt()
        } else { //clear
            // Ids 623 to 781 keep particles opaque; higher ids keep the fade of 1 set above.
            if (weather.id <= 781)
                fadeOutPercent = 1000f
            if (lastPrecipType !== PrecipType.CLEAR) {
                setWeatherData(PrecipType.CLEAR)
                lastPrecipType = PrecipType.CLEAR
            }
        }
        // Set after speed, so velocities are recomputed with the new angle; no wind angle means
        // straight down.
        angle = weather.windAngle?.toInt() ?: 0
        val calendar = Calendar.getInstance().apply {
            timeInMillis = weather.time.toEpochMilliseconds()
        }
        val weatherTime = WeatherTime(calendar, weather)
        val darkAlpha = weatherTime.computeDarkness() / 100.0
        // Darkness 50 gives alpha 0.35. The listener stores the final value in view.alpha for
        // the next animation to start from.
        val alpha = AlphaAnimation(view.alpha, (darkAlpha * maxAlpha).toFloat())
        alpha.duration = 400
        alpha.fillAfter = false
        alpha.isFillEnabled = true
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.alpha = (darkAlpha * maxAlpha).toFloat()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // The property is set to 1 so the animation's alpha alone decides the overlay's opacity
        // while it runs.
        view.alpha = 1f
        view.startAnimation(alpha)
    }

    fun setWeatherData(weatherData: WeatherData) {
        precipType = weatherData.getPrecipType()
        emissionRate = weatherData.getEmissionRate()
        speed = weatherData.getSpeed()
        resetWeather()
    }

    fun resetWeather() {
        confettiManager.animate()
    }

    /**
     * Widens the source line on the upwind side so slanted particles still cover the view: at 45
     * degrees and height 1000 it runs from -1000 to width, and at -45 degrees from 0 to width plus
     * 1000. tan is clamped to ±5 so angles near 90 stay finite.
     */
    private fun setConfettiBoundsToSelf() {
        val yProgress = height
        val offsetAngleX =
            tan(angleRadians).coerceIn(-5.0, 5.0) * yProgress

        confettiManager.setBound(Rect(0, 0, width, height))
        confettiSource.setBounds(
            (-offsetAngleX).toInt()
                .coerceAtMost(0),
            0,
                (width - offsetAngleX).toInt()
                .coerceAtLeast(width),
            0
        )

    }

    private fun updateEmissionRate() {
        confettiManager.setEmissionRate(emissionRate)
    }

    /**
     * Angle 0 falls straight down; speed 100 at 30 degrees gives vY about 86.6 and vX 50, each
     * with 5% spread. The source is refit because it depends on the angle.
     */
    private fun updateVelocities() {
        val vYMax = cos(angleRadians).toFloat() * speed
        val vXMax = sin(angleRadians).toFloat() * speed
        confettiManager
            .setVelocityY(vYMax, vYMax * 0.05f)
            .setVelocityX(vXMax, vXMax * 0.05f)
            .setInitialRotation(-angle)


        setConfettiBoundsToSelf()
    }

}

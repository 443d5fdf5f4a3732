package pl.norririo.library.androidWeatherLibrary.weatherView

/**
 * What falls from the sky, with the emission rate and speed a [WeatherView] starts it with.
 */
enum class PrecipType(
    private val emissionRate: Float,
    private val speed: Int,
) : WeatherData {
    CLEAR(0f, 0),
    RAIN(100f, (RAIN_BASE_SPEED * EnumConstants.RAIN_SPEED_COEFFICIENT).toInt()),
    SNOW(20f, SNOW_BASE_SPEED);

    override fun getPrecipType(): PrecipType = this

    override fun getEmissionRate(): Float = emissionRate

    override fun getSpeed(): Int = speed
}

/** Starting fall speed of snow; rain falls [EnumConstants.RAIN_SPEED_COEFFICIENT] times faster. */
private const val SNOW_BASE_SPEED = 150
private const val RAIN_BASE_SPEED = 150

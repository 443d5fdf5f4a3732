package pl.norririo.library.weather.loader.http

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * One entry of the OpenWeather forecast "list": its time ("dt", Unix seconds), the "main" block,
 * the conditions ("weather") and the optional wind, clouds, rain and snow blocks.
 */
@Serializable
internal class ForecastItem(
    @SerialName("dt")
    @Serializable(with = EpochSecondsSerializer::class)
    val forecastTime: Instant,
    @SerialName("main")
    val mainParameters: MainParameters,
    @SerialName("weather")
    val weatherList: List<WeatherModel>,
    val wind: Wind? = null,
    val clouds: Clouds? = null,
    val rain: Rain? = null,
    val snow: Snow? = null,
)

/**
 * Reads and writes an Instant as whole Unix seconds, the form OpenWeather uses for "dt".
 */
internal object EpochSecondsSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("EpochSeconds", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.epochSeconds)

    override fun deserialize(decoder: Decoder): Instant = Instant.fromEpochSeconds(decoder.decodeLong())
}

/*
 * Shows a list of Weather forecasts, one row per entry. Each row shows the time, a day label, the
 * temperature, the description and an icon. Each row also holds its own two-column grid of
 * condition items, which prepareConditions builds from the same Weather.
 */
package pl.dormeren.amistad.pttk.screen.weather

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.datetime.TimeZone
import pl.norririo.library.androidWeatherLibrary.screen.ConditionAdapter
import pl.norririo.library.androidWeatherLibrary.screen.ConditionItem
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.weather.loader.DateType
import pl.norririo.library.weather.loader.Weather
import pl.dormeren.amistad.pttk.R
import pl.norririo.library.weather.R as LibR

class WeatherAdapter(val context: Context, val weathers: List<Weather>) :
    RecyclerView.Adapter<WeatherAdapter.WeatherHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        WeatherHolder(LayoutInflater.from(context).inflate(R.layout.row_weather, parent, false))

    override fun getItemCount() = weathers.size

    override fun onBindViewHolder(holder: WeatherHolder, position: Int) = holder.bind(weathers[position])

    /**
     * Always adds wind, humidity, cloudiness and pressure. Rain and snow are added only above
     * 0.001, so a row shows four to six items. For example, rain of 0.0005 is left out, while
     * 1.234 appears as 1.23 through the two-decimal format.
     */
    private fun prepareConditions(context: Context, weather: Weather): ArrayList<ConditionItem> {
        val list = ArrayList<ConditionItem>()
        list.add(ConditionItem(R.drawable.weather_wind, context.getString(LibR.string.weather_lib_km_h, weather.windSpeed)))
        list.add(ConditionItem(R.drawable.weather_humidity, context.getString(LibR.string.weather_lib_percent, weather.humidity)))
        list.add(ConditionItem(R.drawable.weather_clouds, context.getString(LibR.string.weather_lib_percent, weather.cloudiness)))
        list.add(ConditionItem(R.drawable.weather_pressure, context.getString(LibR.string.weather_lib_pressure, weather.pressure)))
        if (weather.rain > 0.001) list.add(ConditionItem(R.drawable.weather_rain, context.getString(LibR.string.weather_lib_mm, String.format("%.2f", weather.rain))))
        if (weather.snow > 0.001) list.add(ConditionItem(R.drawable.weather_snow, context.getString(LibR.string.weather_lib_mm, String.format("%.2f", weather.snow))))

        return list
    }

    /**
     * The holder is an inner class so that bind can use the adapter's context and
     * prepareConditions.
     */
    inner class WeatherHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val week: TextView = itemView.findViewById(R.id.day)
        private val hour: TextView = itemView.findViewById(R.id.hour)
        private val temperature: TextView = itemView.findViewById(R.id.temperature)
        private val description: TextView = itemView.findViewById(R.id.description)
        private val icon: ImageView = itemView.findViewById(R.id.icon)
        private val conditions: RecyclerView = itemView.findViewById(R.id.conditions)

        fun bind(weather: Weather) {

            // Sets a fresh layout manager and adapter on every bind, so a recycled row never keeps
            // the conditions of an earlier forecast.
            conditions.layoutManager = GridLayoutManager(context, 2)
            conditions.adapter = ConditionAdapter(context) { }
            (conditions.adapter as ConditionAdapter).setData(prepareConditions(context, weather))
            // SimpleDateFormat uses the device's default time zone, so the forecast instant is
            // shown as local HH:mm.
            val dateLong = weather.time.toEpochMilliseconds()
            val date = Date(dateLong)
            val sdf = SimpleDateFormat("HH:mm")
            hour.text = sdf.format(date)

            // Picks the day label from the forecast's date relative to the system time zone. NOW
            // also replaces the forecast hour with the current clock time. OTHER falls back to
            // day-of-month plus abbreviated month, taken from the same instant.
            when (weather.getDateType(TimeZone.currentSystemDefault())) {
                DateType.NOW -> {
                    week.text = context.getString(R.string.weather_lib_now).capitalize()
                    hour.text = sdf.format(Date())
                }
                DateType.TODAY -> week.text = context.getString(R.string.weather_lib_today).capitalize()
                DateType.TOMORROW -> week.text = context.getString(R.string.weather_lib_tomorrow).capitalize()
                DateType.THE_DAY_AFTER_TOMORROW -> week.text = context.getString(R.string.weather_lib_the_day_after_tommorow).capitalize()
                DateType.OTHER -> {
                    val sdf = SimpleDateFormat("dd MMM")
                    week.text = sdf.format(date)
                }
            }
            temperature.text = context.getString(LibR.string.weather_lib_temperature, weather.temperature)
            description.text = weather.text.get(context)
            weather.icon?.loadInto(icon)
        }
    }
}

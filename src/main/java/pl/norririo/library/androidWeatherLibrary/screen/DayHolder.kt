/*
 * Binds one Weather item to a day row. The hour label shows the item's time as HH:mm in the system
 * time zone, and the day label names the date relative to today using getDateType in that same
 * zone. NOW and OTHER change the hour or day format.
 */
package pl.norririo.library.androidWeatherLibrary.screen

import android.view.View
import android.widget.TextView
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.weather.loader.DateType
import pl.norririo.library.weather.loader.Weather

class DayHolder(itemView: View) : BaseItemHolder<Weather>(itemView) {

    override fun onItemBind(item: Weather?) {
        val day = itemView.findViewById<TextView>(R.id.day)
        val hour = itemView.findViewById<TextView>(R.id.hour)
        // The non-null assertion means binding a null item throws NullPointerException.
        val localHour = item!!.time.toLocalDateTime(TimeZone.currentSystemDefault())
        hour.text = DateTimeFormatter.ofPattern("HH:mm").format(localHour.toJavaLocalDateTime())
        val dateType = item.getDateType(TimeZone.currentSystemDefault())
        when (dateType) {
            DateType.NOW -> {
                day.setText(R.string.now)
                // This overwrites the hour set above with the current clock time, so an item at
                // 14:00 bound at 14:37 shows 14:37.
                hour.text = DateTimeFormatter.ofPattern("HH:mm").format(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime())
            }
            DateType.TODAY -> day.setText(R.string.today)
            DateType.TOMORROW -> day.setText(R.string.tomorrow)
            DateType.THE_DAY_AFTER_TOMORROW -> day.setText(R.string.the_day_after_tommorow)
            // Gives day and short month, such as "05 Mar", with the month name in the default
            // locale.
            DateType.OTHER -> day.text = DateTimeFormatter.ofPattern("dd MMM").format(localHour.toJavaLocalDateTime())
        }
    }

}

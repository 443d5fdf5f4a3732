/*
 * Adapts a list of Weather items to rows. Each row is inflated from row_day with the adapter's
 * context and wrapped in a DayHolder, while BaseListAdapter receives the click listener.
 */
package pl.norririo.library.androidWeatherLibrary.screen

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.android_weather_library.R
import pl.norririo.library.weather.loader.Weather

internal class DayAdapter(
    private val context: Context,
    private val onClickListener: BaseItemHolder.OnItemClickListener<Weather>
) : BaseListAdapter<Weather>(onClickListener) {

    override fun createBaseItemHolder(parent: ViewGroup?, viewType: Int): BaseItemHolder<Weather> {
        val inflater = LayoutInflater.from(context)
        // The row is inflated with a null parent, so it is not attached to the list at this point.
        val row = inflater.inflate(R.layout.row_day, null)
        return DayHolder(row)
    }
}

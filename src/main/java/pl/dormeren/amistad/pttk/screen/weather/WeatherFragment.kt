/*
 * Shows a weather list for one position beside a child map. When view state is restored it
 * installs a fresh map fragment, collects the shared view model's state into renderView, and picks
 * a start position: the arguments' position, else the last cached device location. That position
 * centers the map and is passed to the view model to load weather. Tapping the button later
 * reloads weather for the map's current center.
 */
package pl.dormeren.amistad.pttk.screen.weather

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core.base.postableFragment.AbstractPostFragment
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.extensions.getLatLong
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.androidUtilsLibrary.location.toGoogleLatLng
import pl.norririo.library.coroutineLocation.provider.getLastCachedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.weather.loader.Weather
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.FragmentWeatherBinding

class WeatherFragment : AbstractPostFragment() {

    private val viewBinding: FragmentWeatherBinding by lazyFragment {
        FragmentWeatherBinding.inflate(layoutInflater)
    }
    private val viewModel: WeatherViewModel by sharedViewModel()
    /**
     * Read from the arguments once, on first access. It stays null when there are no arguments,
     * which sends setup to the cached-location fallback.
     */
    private val latLng: LatLng? by lazy {
        arguments?.getLatLong()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        handleTransparentImageTouch()

        val mapFragment = MapFragment()
        // Replaces whatever is in the container, so each restore installs a new map instance.
        childFragmentManager.beginTransaction().replace(R.id.map_fragment, mapFragment).commit()

        viewBinding.weatherList.layoutManager = LinearLayoutManager(context)
        viewBinding.weatherList.isNestedScrollingEnabled = true

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the view is at least STARTED, so renderView
            // runs only while the screen is visible.
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::renderView)
        }

        latLng?.let {
            mapFragment.onViewCreatedTransmitter.post<MapFragment> {
                centerMap(latLng!!)
            }
            loadWeather(it)
        } ?: run {
            // Only a LocationState.Success yields a position. Any other state leaves the map
            // uncentered, and no weather is requested until the button is tapped.
            val latLng = (getLastCachedLocation() as? LocationState.Success)?.location?.toLatLngAlt()?.toGoogleLatLng()
            if (latLng != null) {
                mapFragment.onViewCreatedTransmitter.post<MapFragment> {
                    centerMap(latLng)
                }
                loadWeather(latLng)
            }
        }

        viewBinding.showWeather onClick {
            // The map is looked up by container id at tap time. A null center makes the tap do
            // nothing.
            val mapFragment = childFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
            mapFragment.getCenter()?.let {
                loadWeather(it)
            }
        }
    }

    private fun loadWeather(position: LatLng) {
        viewModel.load(position)
    }

    private fun renderView(viewState: WeatherViewState) {
        // Flags are checked in order, so loading wins over error and error over success. A state
        // with none set leaves the screen unchanged.
        if (viewState.showLoading) {
            showLoading()
        } else if (viewState.showError) {
            showError()
        } else if (viewState.showSuccess) {
            showSuccess(viewState.weather)
        }
    }

    private fun showSuccess(weather: List<Weather>) {
        viewBinding.weatherList.adapter = WeatherAdapter(context = requireContext(), weather)
        viewBinding.progress.visibility = View.GONE
        viewBinding.error.visibility = View.GONE
    }

    private fun showError() {
        viewBinding.progress.visibility = View.GONE
        viewBinding.error.visibility = View.VISIBLE
    }

    private fun showLoading() {
        viewBinding.progress.visibility = View.VISIBLE
        viewBinding.error.visibility = View.GONE
    }

    // Keeps the app bar from intercepting gestures made over the map.
    @SuppressLint("ClickableViewAccessibility")
    private fun handleTransparentImageTouch() {
        // DOWN and MOVE return false, so the touch still reaches the views beneath while the app
        // bar is barred from intercepting. UP lifts that bar and consumes the event. Other
        // actions, CANCEL included, are consumed without lifting it.
        viewBinding.transparentImage.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewBinding.appbar.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_UP -> {
                    viewBinding.appbar.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    viewBinding.appbar.requestDisallowInterceptTouchEvent(true)
                    false
                }
                else -> true
            }
        }
    }
}

/*
 * Lets the user pick a map region, a zoom range and a file name, then starts a background service
 * that downloads that region for offline use. The corners come in through setDataLatLng and the
 * zoom range comes from a range seek bar; both feed the size estimate shown in mapSizeMb. A child
 * cutter fragment shows the map, and the download button follows the service state emitted by
 * MapTaskEmitter. When OfflineMapStateGateway reports SUCCESS, a record is built from the current
 * fields and text views, saved through the repository, and the gateway is set to CREATED.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.new_area

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import com.dd.processbutton.iml.ActionProcessButton
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import library.admistad.pl.map_library.MapCutter.CutterFragment
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.base.AbstractViewMeasureFragment
import pl.norririo.framework.core.extensions.putServiceTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core.staticFactories.IntentFactory
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core_dormeren_framework.map.MapAreaUtils
import pl.norririo.framework.core_dormeren_framework.tasks.DormerenTaskConstants
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.translationsLibrary.R
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.dormeren.amistad.pttk.databinding.FragmentDownloadNewAreaBinding
import pl.dormeren.amistad.pttk.pttkSpecificFiles.CustomTileFactory
import pl.dormeren.amistad.pttk.pttkSpecificFiles.osmName
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapState
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.OfflineMapStateGateway
import pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea.list.MyDownloadedAreasActivity
import pl.dormeren.amistad.pttk.settings.DownloadBounds
import pl.dormeren.amistad.pttk.settings.FeatureFlags
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapArea
import pl.dormeren.amistad.pttk.userrepository.myOfflineMapArea.MyOfflineMapAreaRepository

class DownloadNewAreaFragment : AbstractViewMeasureFragment(), SeekBar.OnSeekBarChangeListener {

	private lateinit var lowerAreaSnackbar: Snackbar
	private val mapRepository: MyOfflineMapAreaRepository by inject()
	/**
	 * The default zoom range is 0..17; it is used for the size estimate and the download until the
	 * range bar reports its first change.
	 */
	private var zoomMaxValue: Int = 17
	private var zoomMinValue: Int = 0
	private lateinit var higherAreaSnackbar: Snackbar
	/**
	 * All four corners start at (0,0) until setDataLatLng runs; only sw and ne are read, for the
	 * bounds and the size estimate.
	 */
	private var se: LatLng = LatLng(0.0, 0.0)
	private var sw: LatLng = LatLng(0.0, 0.0)
	private var ne: LatLng = LatLng(0.0, 0.0)
	private var nw: LatLng = LatLng(0.0, 0.0)

	/**
	 * The same tag is used to find the cutter in onResume and in setupCutterFragment, so a
	 * restored child fragment is reused instead of added twice.
	 */
	private val cutterFragmentTag = "CUTTER"

	private val viewBinding: FragmentDownloadNewAreaBinding by lazyFragment { FragmentDownloadNewAreaBinding.inflate(layoutInflater) }

	companion object {
		fun newInstance() = DownloadNewAreaFragment()
		const val TAG: String = "DownloadNewAreaFragment"
	}

	/**
	 * Stores the corners and recomputes the size with the zoom range already chosen, so the
	 * displayed size follows both the area and the zoom.
	 */
	fun setDataLatLng(se: LatLng, sw: LatLng, ne: LatLng, nw: LatLng) {
		this.se = se
		this.sw = sw
		this.ne = ne
		this.nw = nw

		bindSizeText(MapAreaUtils.calculateSizeOfMap(zoomMaxValue, zoomMinValue, sw, ne))
	}

	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?,
	                          savedInstanceState: Bundle?): View {
		return viewBinding.root
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		//after task finish, save the data
		OfflineMapStateGateway.offlineMapState
			.filter { it == OfflineMapState.SUCCESS }
			.map {
				// Values are read when SUCCESS arrives, not when the download started, so editing
				// the name or range in between changes what is saved; size is the displayed text,
				// such as "3 MB".
				MyOfflineMapArea(
					name = viewBinding.fileName.text.toString(),
					latitude = sw.latitude,
					longitude = sw.longitude,
					neLatitude = ne.latitude,
					neLongitude = ne.longitude,
					minZoom = zoomMinValue,
					maxZoom = zoomMaxValue,
					size = viewBinding.mapSizeMb.text.toString()
				)
			}
			.flatMapSingle { mapRepository.saveMyArea(it) }
			.subscribe(
				{ OfflineMapStateGateway.offlineMapState.onNext(OfflineMapState.CREATED) },
				{ it.printStackTrace() }
			)
			.addTo(compositeDisposable)
	}

	override fun onResume() {
		super.onResume()
		// If no cutter is found under the tag, no map style is applied on this resume.
		val cutter = childFragmentManager.findFragmentByTag(cutterFragmentTag) as? CutterFragment ?: return

		val factory = CustomTileFactory(requireContext())
		// On each resume, applies the style of the tile made for osmName to the cutter's map.
		cutter.mapView.runOnMap {
			val osmName = osmName(requireContext())
			factory.createTile(osmName).styleFunction.invoke(it)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		setupSaveOnSdCard()
		viewBinding.currentZoomSeekBar.setOnSeekBarChangeListener(this)
		// The current zoom bar is pulled into the new range before the fields change, so
		// setZoomIfNeeded still checks against the old range. Example: progress 12 and a new range
		// of 14..17 calls setZoomIfNeeded(14).
		viewBinding.rangeSeekBar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
			if (minValue.toInt() > viewBinding.currentZoomSeekBar.progress) {
				setZoomIfNeeded(minValue.toInt())
			}
			if (maxValue.toInt() < viewBinding.currentZoomSeekBar.progress) {
				setZoomIfNeeded(maxValue.toInt())
			}
			zoomMinValue = minValue.toInt()
			viewBinding.rangeMin.setText(zoomMinValue.toString())

			zoomMaxValue = maxValue.toInt()
			viewBinding.rangeMax.setText(zoomMaxValue.toString())

			bindSizeText(MapAreaUtils.calculateSizeOfMap(zoomMaxValue, zoomMinValue, sw, ne))
		}

		//subscribe to the map downloading progress
		MapTaskEmitter.observeServiceWithIdle
			.subscribe { taskServiceState ->
				val isIdle = taskServiceState == TaskServiceState.IDLE
				// The button only takes clicks while the service is idle.
				viewBinding.downloadButton.isClickable = isIdle

				when (taskServiceState) {
					TaskServiceState.IDLE ->
						viewBinding.downloadButton.apply {
							progress = 0
							// When idle, a click validates the file name before downloading.
							onClick { startDownloading(view) }
						}

					is TaskServiceState.WORKING ->
						viewBinding.downloadButton.apply {
							setMode(ActionProcessButton.Mode.ENDLESS)
							// In ENDLESS mode, a progress of 1 shows the running animation instead
							// of a percentage.
							progress = 1
						}

					is TaskServiceState.ERROR ->
						viewBinding.downloadButton.apply {
							error = getString(R.string.error_occurred)
							progress = 0
							// After an error, a click retries directly, without the name check or
							// hiding the keyboard.
							onClick { startDownloadService() }
						}
				}
			}
			.addTo(compositeDisposable)

		//set the listener to the filename editText
		viewBinding.fileName.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(p0: CharSequence?,
			                               p1: Int,
			                               p2: Int,
			                               p3: Int) {
			}

			//if is empty then show error
			override fun onTextChanged(editable: CharSequence?,
			                           p1: Int,
			                           p2: Int,
			                           p3: Int) {
				// Null or blank text shows the error label.
				showError(editable.isNullOrBlank())
			}

			override fun afterTextChanged(p0: Editable?) {
			}
		})
		// Both snackbars use the same text; they differ only in which bound triggers them.
		higherAreaSnackbar = Snackbar.make(view, pl.dormeren.amistad.pttk.R.string.increase_minimum_area_to_zoom_out, Snackbar.LENGTH_SHORT)
		lowerAreaSnackbar = Snackbar.make(view, pl.dormeren.amistad.pttk.R.string.increase_minimum_area_to_zoom_out, Snackbar.LENGTH_SHORT)

		setupCutterFragment()
		// The label starts INVISIBLE, so it keeps its space; showError later switches between
		// VISIBLE and GONE.
		viewBinding.emptyFileNameTextView.visibility = View.INVISIBLE
	}

	/**
	 * The checkbox is shown only when the feature flag is on, external storage is mounted, and
	 * that storage is removable or the model name contains "sdk".
	 */
	private fun setupSaveOnSdCard() {
		fun isEmulator(): Boolean {
			return Build.MODEL.contains("sdk")
		}

		fun isSdPresent(): Boolean {
			return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
		}

		fun isExternalStorageAvailable(): Boolean {
			return Environment.isExternalStorageRemovable() || isEmulator()
		}

		val isSdAvailable = isSdPresent() && isExternalStorageAvailable()
		if (!FeatureFlags.saveMapOnSdCard || !isSdAvailable) {
			viewBinding.saveOnCardCheck.hideView()
		} else {
			viewBinding.saveOnCardCheck.showView()
		}

	}

	//add cutter to the frame layout
	private fun setupCutterFragment() {
		val cutterFragment = childFragmentManager.findFragmentByTag(cutterFragmentTag)
		// The cutter is built only when none exists, so a recreated fragment keeps its restored
		// child.
		if (cutterFragment == null) {
			// The map starts at the DownloadBounds centre at zoom 10, with zoom limited to 7..17
			// and panning kept inside the DownloadBounds box.
			val cutter = CutterFragment.Builder(DownloadBounds.centerLatitude, DownloadBounds.centerLongitude)
				.drawSquareOnMap(CutterFragment.Drawing.NONE)
				.tintOnDrawable(pl.dormeren.amistad.pttk.R.color.colorPrimary)
				.mapZoom(10f)
				.maxZoomBlock(17f)
				.mapBounds(LatLngBounds(DownloadBounds.sw, DownloadBounds.ne))
				.minZoomBlock(7f)
				.build()
			childFragmentManager.beginTransaction()
				.replace(pl.dormeren.amistad.pttk.R.id.map_frame, cutter, cutterFragmentTag)
				.commit()
		}
	}

	//change the error show, if isEmpty then show error, else not
	private fun showError(showError: Boolean) {
		viewBinding.emptyFileNameTextView.setVisibility(if (showError) View.VISIBLE else View.GONE)
	}

	//if true then continue
	fun checkIfNameIsCorrect(): Boolean {
		// Whitespace-only names count as empty.
		val fileName = viewBinding.fileName.text
		return fileName.isNotBlank()
	}

	/**
	 * The keyboard is hidden before the service starts, so it does not cover the next screen.
	 */
	private fun startDownloading(view: View) {
		if (checkIfNameIsCorrect()) {
			val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
			startDownloadService()
		} else {
			showError(true)
		}
	}

	private fun startDownloadService() {
		val serviceBundle = Bundle().apply {
			// Bounds are built from sw and ne only; LatLngBounds rejects a south latitude above
			// the north one.
			putParcelable("offlineMapsBounds", LatLngBounds(sw, ne))
			putInt("minOfflineMapsZoom", zoomMinValue)
			putInt("maxOfflineMapsZoom", zoomMaxValue)
			putBoolean("PREFER_SD_CARD", viewBinding.saveOnCardCheck.isChecked)

			putServiceTask(DormerenTaskConstants.DOWNLOAD_MAP_TASK)
		}
		toast(pl.norririo.library.dormerenTranslationsLibrary.R.string.downloading_data_in_progress)
		// The service runs on its own; the fragment only learns of progress through MapTaskEmitter
		// and OfflineMapStateGateway.
		requireContext().startService(IntentFactory.createWithBundle(requireContext(), DownloadMapService::class.java, serviceBundle))


		val context = requireContext()
		// After the service starts, the list of downloaded areas opens at once.
		context.startWithDefaultAnimation(Intent(context, MyDownloadedAreasActivity::class.java))
	}

	//check if selected zoom is between max and min values, if not, then scroll back to values
	fun setZoomIfNeeded(progress: Int) {
		viewBinding.currentZoomSeekBar.progress = progress
		when {
			zoomMinValue > viewBinding.currentZoomSeekBar.progress -> {
				setZoomIfNeeded(zoomMinValue)
				if (!higherAreaSnackbar.isShown) {
					higherAreaSnackbar.show()
				}
			}

			zoomMaxValue < viewBinding.currentZoomSeekBar.progress -> {
				setZoomIfNeeded(zoomMaxValue)
				if (!lowerAreaSnackbar.isShown) {
					lowerAreaSnackbar.show()
				}
			}
		}
	}

	/**
	 * Above 2048 kB the size is shown in whole MB, rounded down: 3000 kB shows "2 MB", while
	 * exactly 2048 shows "2048 kB".
	 */
	private fun bindSizeText(sumOfKb: Int) {
		when {
			sumOfKb > 2048 -> {
				val sumOfMb: Int = sumOfKb / 1024
				viewBinding.mapSizeMb.setText("$sumOfMb MB")
			}
			else -> viewBinding.mapSizeMb.setText("$sumOfKb kB")
		}
	}

	/**
	 * The fragment is registered as the zoom bar listener, but moving the bar does nothing here;
	 * the range listener and setZoomIfNeeded set its value.
	 */
	override fun onProgressChanged(seekbar: SeekBar?, seekBarProgress: Int, isFromUser: Boolean) {
	}

	override fun onStartTrackingTouch(seekbar: SeekBar?) {
	}

	override fun onStopTrackingTouch(seekbar: SeekBar?) {
	}
}

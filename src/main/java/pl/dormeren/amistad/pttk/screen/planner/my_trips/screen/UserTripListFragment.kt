/*
 * Lists the user's saved trips, lets the user delete one, open an import dialog, or open a trip on
 * the global map. onViewCreated shows a loading state and subscribes to the repository's trip
 * stream. Each emission sets the success state, toggles the empty layout and replaces the
 * adapter's list. The adapter gets start as its callback, which packs tasks and loaders into a
 * bundle and launches GlobalMapActivity. All subscriptions are added to compositeDisposable.
 */
package pl.dormeren.amistad.pttk.screen.planner.my_trips.screen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.putTripSelectorLoader
import pl.norririo.framework.dormeren_framework.mapHelpers.selectors.putTripSelectorPoiLoader
import pl.norririo.library.state.ResponseState
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.base.base_user.BaseUserAdapter
import pl.dormeren.amistad.pttk.base.base_user.BaseUserFragment
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.userSpecificData.trip.UserTripLoader
import pl.dormeren.amistad.pttk.userSpecificData.trip.UserTripPoiLoader
import pl.dormeren.amistad.pttk.userrepository.userTrip.UserTripRepository
import pl.dormeren.amistad.pttk.userrepository.userTrip.entity.UserTrip

class UserTripListFragment : BaseUserFragment<UserTrip>() {
	companion object {
		/**
		 * Tag for the import dialog in the child fragment manager.
		 */
		val importDialog = "IMPORT_DIALOG"
	}

	/**
	 * Lazy because requireContext() needs the fragment attached; start is passed so the adapter
	 * can open a trip on the map.
	 */
	override val adapter: BaseUserAdapter<UserTrip> by lazy {
		UserTripAdapter(requireContext(), this::start)
	}

	override val recyclerViewId: Int
		get() = R.id.my_trips

	override val layoutId: Int
		get() = R.layout.fragment_my_trips


	/**
	 * One instance for the fragment's life, so the isAdded check in openImportDialog always looks
	 * at the same dialog.
	 */
	internal val dialog by lazy { ImportDialog() }

	private val tripRepository: UserTripRepository by inject()

	/**
	 * position must be a valid index into adapter.items at call time. The adapter is not changed
	 * here; the list changes only when the observed trip stream emits again.
	 */
	override fun removeFromDb(position: Int) {
		val id = adapter.items[position].tripId
		tripRepository.removeMyTrip(id).observeOn(AndroidSchedulers.mainThread())
			.subscribeOrThrow {
				toast(getString(R.string.route_was_removed))
			}.addTo(compositeDisposable)
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Stays loading until the stream's first emission or its error.
		forceActivityState(ResponseState.LOADING)
		val url = getString(R.string.app_url)
		// Every slash in the URL becomes a space, so "a/b" is shown as "a b".
		val message =
			getString(R.string.msg_plan_trip_download_to_app_alt_2, url.replace('/', ' '))
		(this.view?.findViewById<TextView>(R.id.text2) as TextView).text = message
		// This stream can emit many times. Each emission replaces the adapter's list, an empty one
		// too, and the subscription ends with compositeDisposable.
		tripRepository.observeMyTripsWithSegments().observeOn(AndroidSchedulers.mainThread())
			.subscribe({
				forceActivityState(ResponseState.SUCCESS)
				if (it.isEmpty()) {
					(this.view?.findViewById<View>(R.id.empty_layout) as View).visibility = View.VISIBLE
					adapter.setListItems(emptyList())
				} else {
					(this.view?.findViewById<View>(R.id.empty_layout) as View).visibility = View.GONE

					it.forEach {
						println(it)
					}

					// Only each item's userTrip reaches the adapter; the segments are dropped.
					adapter.setListItems(it.map { it.userTrip })
				}
			}, {
				// An error ends the stream, so later repository changes no longer update the list.
				it.printStackTrace()
				forceActivityState(ResponseState.FAILURE(getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)))
			}).addTo(compositeDisposable)
		(this.view?.findViewById<View>(R.id.import_button) as View).onClick {
			openImportDialog()
		}
		(this.view?.findViewById<View>(R.id.import_button2) as View).onClick {
			openImportDialog()
		}
	}

	private fun openImportDialog() {
		// Shown at once, so a second quick tap finds the one shared dialog added and adds it no
		// second time.
		if (!dialog.isAdded) dialog.showNow(childFragmentManager, importDialog)
	}

	fun start(trip: UserTrip) {
		// The loaders carry the trip id and the trip's item ids to the map screen through the
		// bundle.
		val loader = UserTripLoader(trip.tripId)
		val poiLoader = UserTripPoiLoader(trip.itemIds)
		val task = Bundle()
			.putTask(PttkTasks.START_WITH_CUSTOM_LOADER)
			.putTask(PttkTasks.SHOW_TRIP_PANEL_ON_START)
			.putTask(RouterTypePickHelper.PREPARE_GLOBAL_ROUTER)
			.putTask(GlobalMapTasks.ENABLE_POI_FILTER)
			.putTask(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)
			.putTripSelectorLoader(loader)
			.putTripSelectorPoiLoader(poiLoader)

		val context = requireContext()
		context.startWithDefaultAnimation(
			Intent(context, GlobalMapActivity::class.java).apply {
				// If GlobalMapActivity is already in the task, the activities above it are
				// finished and the intent goes to that instance.
				this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				this.putExtras(task)
			})
	}
}

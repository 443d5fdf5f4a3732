/*
 * Shows a selected route or an active navigation in a collapsible panel with three tabs: route
 * info, places and a height chart. bindSelectedRoute or bindNavigation swap the header view, feed
 * the height chart with points and rebind the more-options button. Tab clicks record panelOption
 * and call showView, which switches the visible content inside a delayed transition and reports
 * the panel's height to selectedRoutePort. The fields hidden and currentView are shared state:
 * internalHide hides all content but keeps currentView, so internalShow reopens the last tab.
 * Dialog callbacks arriving through the implemented ports are forwarded unchanged to the ports
 * supplied by ParentFragmentDelegate.
 */
package pl.dormeren.amistad.pttk.screen.map.tripPanel

import android.content.res.ColorStateList
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.core_dormeren_framework.router.navigation.NavigationMessage
import pl.norririo.library.androidUtilsLibrary.ParentFragmentDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.evanesceView
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.TripDetailPanelBinding
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapViewModel
import pl.dormeren.amistad.pttk.screen.map.routeDialog.navigation.NavigationOptionDialogEntryPoint
import pl.dormeren.amistad.pttk.screen.map.routeDialog.navigation.NavigationOptionDialogPort
import pl.dormeren.amistad.pttk.screen.map.routeDialog.selected.SelectedRouteOptionDialogEntryPoint
import pl.dormeren.amistad.pttk.screen.map.routeDialog.selected.SelectedRouteOptionDialogPort
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoutePort
import pl.dormeren.amistad.pttk.v2.navigation.ChooseNavigationPort
import pl.dormeren.amistad.pttk.v2.navigation.FragmentChooseNavigationDialog
import pl.dormeren.amistad.pttk.v2.navigation.putLatLngAlt
import pl.dormeren.amistad.pttk.v2.navigation.putPointName

class SelectedRoutePanelFragment : Fragment(),
	SelectedRouteOptionDialogPort,
	NavigationOptionDialogPort,
	ChooseNavigationPort {

	/**
	 * Colours are resolved against the application context, so this lookup does not depend on the
	 * fragment's own context.
	 */
	private fun getColor(id: Int) =
		ContextCompat.getColor(BaseDormerenApplication.application, id)

	/**
	 * Inflated on first access through lazyFragment; onCreateView hands out this binding's root.
	 */
	private val viewBinding: TripDetailPanelBinding by lazyFragment {
		TripDetailPanelBinding.inflate(layoutInflater)
	}

	/**
	 * Scoped to the activity, so the same GlobalMapViewModel instance is shared with other
	 * fragments of that activity.
	 */
	val viewModel by lazy {
		ViewModelProviders.of(requireActivity()).get(GlobalMapViewModel::class.java)
	}

	/**
	 * Each tab button is paired with its (unselected, selected) tint: colorPrimaryDark when idle
	 * and colorPrimary when active, identical for all three buttons.
	 */
	private val buttonArray: Array<Pair<ImageButton, Pair<Int, Int>>> by lazy {
		arrayOf(
			viewBinding.tripPanelInfoButton to (getColor(R.color.colorPrimaryDark) to getColor(R.color.colorPrimary)),
			viewBinding.tripPanelPlacesButton to (getColor(R.color.colorPrimaryDark) to getColor(R.color.colorPrimary)),
			viewBinding.tripPanelChartButton to (getColor(R.color.colorPrimaryDark) to getColor(R.color.colorPrimary))
		)
	}

	private val selectedRouteOptionDialog by lazy { SelectedRouteOptionDialogEntryPoint() }
	private val navigationOptionDialog by lazy { NavigationOptionDialogEntryPoint() }


	/**
	 * Indexes into viewArray; they must match its order: 0 info content, 1 POI container, 2 height
	 * chart.
	 */
	private var INFO_NUMBER = 0
	private val POI_NUMBER = 1
	private val CHART_NUMBER = 2
	/**
	 * The last tab shown by showView; hiding the panel leaves it unchanged.
	 */
	private var currentView = INFO_NUMBER
	private var animating = false
	private val optionDialogPort: SelectedRouteOptionDialogPort by ParentFragmentDelegate()
	private val navigationOptionDialogPort: NavigationOptionDialogPort by ParentFragmentDelegate()
	private val chooseNavigationPort: ChooseNavigationPort by ParentFragmentDelegate()
	private val selectedRoutePort: SelectedRoutePort by ParentFragmentDelegate()
	var hidden = true

	private var panelOption = SelectedRoutePanelOption.INFO

	/**
	 * Builds a fresh array from the binding on every access, in the order the index constants
	 * expect.
	 */
	private val viewArray
		get() = arrayOf(
			viewBinding.tripPanelContent,
			viewBinding.selectedRoutePoiContainer,
			viewBinding.selectedRouteHeightChartView
		)

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return viewBinding.root
	}


	/**
	 * Wires the buttons and arrow, hides every content view, then opens the info tab and tints its
	 * button as selected to match the initial panelOption of INFO.
	 */
	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)

		setUpButtons()

		viewBinding.tripPanelHideArrow.onClick {
			if (!hidden)
				internalHide()
			else internalShow()
		}
		viewArray.forEach { it.evanesceView() }
		showInfo()
		hidden = false
		viewBinding.tripPanelInfoButton.backgroundTintList = ColorStateList.valueOf(getColor(R.color.colorPrimary))
	}


	/**
	 * Switches the header from navigation to route info. The navigation click receives a pair of
	 * (LatLngAlt, point name) and opens the choose-navigation dialog as a child fragment; byRouter
	 * and byGoogle below forward such choices to chooseNavigationPort.
	 */
	suspend fun bindSelectedRoute(selectedRoute: SelectedRoute) {
		viewBinding.selectedRouteNavigationView.hideView()
		viewBinding.selectedRouteInfoView.showView()
		viewBinding
			.selectedRouteInfoView
			.render(
				selectedRoute,
				viewLifecycleOwner.lifecycleScope,
				navigationClickListener = {
					val dialog = FragmentChooseNavigationDialog()
					dialog.arguments = Bundle().putLatLngAlt(it.first).putPointName(it.second)
					dialog.show(childFragmentManager, "navigation_dialog")
				})



		viewBinding.selectedRouteHeightChartView.renderPoints(
			selectedRoute.points,
			pointSelected = { point ->
				selectedRoutePort.pointSelectedOnHeightChart(point)
			})
		// The click handler is replaced on every bind, so the options dialog always receives the
		// route from the latest call.
		viewBinding.selectedPanelMoreOptionButton.onClick {
			selectedRouteOptionDialog.show(
				childFragmentManager,
				selectedRoute
			)
		}

	}


	/**
	 * Mirror of bindSelectedRoute for navigation mode. The returned Job comes from the navigation
	 * view collecting navigationEmitter in the given scope, and the caller keeps it.
	 */
	suspend fun bindNavigation(
		scope: CoroutineScope,
		navigation: Navigation,
		navigationEmitter: Flow<NavigationMessage>
	): Job {
		viewBinding.selectedRouteNavigationView.showView()
		viewBinding.selectedRouteInfoView.hideView()
		viewBinding.selectedRouteHeightChartView.renderPoints(
			navigation.route.points,
			pointSelected = { point ->
				selectedRoutePort.pointSelectedOnHeightChart(point)
			})
		viewBinding.selectedPanelMoreOptionButton.onClick {
			navigationOptionDialog.show(
				childFragmentManager,
				navigation
			)
		}
		return viewBinding.selectedRouteNavigationView.bindNavigation(scope, navigationEmitter)

	}

	/**
	 * Every branch translates by dip(0), so the panel returns to zero vertical offset whichever
	 * tab is chosen.
	 */
	private fun translatePanel() {
		when (panelOption) {
			SelectedRoutePanelOption.INFO -> {
				viewBinding.root.animate()?.translationY(dip(0).toFloat())
			}
			SelectedRoutePanelOption.POIS -> {
				viewBinding.root.animate()?.translationY(dip(0).toFloat())
			}
			SelectedRoutePanelOption.CHART -> {
				viewBinding.root.animate()?.translationY(dip(0).toFloat())
			}
		}
	}

	/**
	 * poiId gives the id of the POI container, and heightProfile the chart view itself.
	 */
	fun poiId() = viewArray[POI_NUMBER].id
	fun heightProfile() = viewArray[CHART_NUMBER]


	/**
	 * Views that are not ImageButtons or not in buttonArray are ignored. Otherwise all buttons are
	 * reset to the idle tint and enabled. The clicked one then gets the selected tint and is
	 * disabled, so the active tab cannot be clicked again.
	 */
	private fun setUpButtons() {
		// Highlights the clicked tab button and re-enables the others
		val changeSelectedButton = { view: View ->
			if (view is ImageButton) {
				buttonArray.firstOrNull { it.first == view }?.also {
					buttonArray.forEach { pair ->
						pair.first.backgroundTintList = ColorStateList.valueOf(pair.second.first)
						pair.first.isEnabled = true
					}
					it.first.backgroundTintList = ColorStateList.valueOf(it.second.second)
					it.first.isEnabled = false
				}
			}
		}
		// Each tab click follows the same order: record the option, switch content (which sets
		// currentView), restyle buttons, then internalShow so a collapsed panel reopens on the
		// chosen tab, and finally translatePanel.
		viewBinding.tripPanelPlacesButton.onClick {
			panelOption = SelectedRoutePanelOption.POIS
			showPois()
			changeSelectedButton(it)
			internalShow()
			translatePanel()
		}
		viewBinding.tripPanelChartButton.onClick {
			panelOption = SelectedRoutePanelOption.CHART
			showChart()
			changeSelectedButton(it)
			internalShow()
			translatePanel()
		}
		viewBinding.tripPanelInfoButton.onClick {
			panelOption = SelectedRoutePanelOption.INFO
			showInfo()
			changeSelectedButton(it)
			internalShow()
			translatePanel()
		}
	}

	private fun showPois() {
		showView(POI_NUMBER)
	}


	private fun showInfo() {
		showView(INFO_NUMBER)
	}


	private fun showChart() {
		showView(CHART_NUMBER)
	}


	private fun hideAllViews() {
		// beginDelayedTransition must run before the visibility changes for them to be animated;
		// the lambda given to SelectedRoutePanelTransition reports the root's height to
		// selectedRoutePort.
		TransitionManager.beginDelayedTransition(
			viewBinding.root,
			SelectedRoutePanelTransition {
				selectedRoutePort.panelHeightChange(viewBinding.root.height)
			})

		viewArray.forEach {
			it.hideView()
		}
	}

	/**
	 * Hides all three views and shows only the one at number, which must be 0 to 2 or the array
	 * access throws. For example, showView(2) leaves only the height chart visible and sets
	 * currentView to 2.
	 */
	private fun showView(number: Int) {
		TransitionManager.beginDelayedTransition(
			viewBinding.root,
			SelectedRoutePanelTransition {
				selectedRoutePort.panelHeightChange(viewBinding.root.height)
			})

		viewArray.forEach {
			it.hideView()
		}
		viewArray[number].showView()
		currentView = number
	}

	/**
	 * Arrow rotation 0° marks an expanded panel and 180° a collapsed one.
	 */
	fun internalShow() {
		showView(currentView)
		viewBinding.tripPanelHideArrow.animate().rotation(0f)
		hidden = false
	}

	fun internalHide() {
		hideAllViews()
		viewBinding.tripPanelHideArrow.animate().rotation(180f)
		hidden = true
	}

	/**
	 * Navigation choices from the dialog are passed straight to chooseNavigationPort.
	 */
	override suspend fun byRouter(point: LatLngAlt, name: String) {
		chooseNavigationPort.byRouter(point, name)
	}

	override suspend fun byGoogle(point: LatLngAlt) {
		chooseNavigationPort.byGoogle(point)
	}

	/**
	 * Route option callbacks are forwarded as-is to optionDialogPort.
	 */
	override fun onReverseRouteClick(selectedRoute: SelectedRoute) {
		optionDialogPort.onReverseRouteClick(selectedRoute)
	}

	override fun onNavigateButtonClick(selectedRoute: SelectedRoute) {
		optionDialogPort.onNavigateButtonClick(selectedRoute)
	}

	override fun onSaveAsGpx(route: SelectedRoute) {
		optionDialogPort.onSaveAsGpx(route)
	}

	override fun uploadTrip(route: SelectedRoute) {
		optionDialogPort.uploadTrip(route)
	}

	/**
	 * Navigation option callbacks go to navigationOptionDialogPort; this onSaveAsGpx overload is
	 * picked when the argument is a Navigation rather than a SelectedRoute.
	 */
	override fun onSaveAsGpx(route: Navigation) {
		navigationOptionDialogPort.onSaveAsGpx(route)
	}

	override fun shareNavigationRoute(route: Navigation) {
		navigationOptionDialogPort.shareNavigationRoute(route)
	}

}

/*
 * Shows the details of one place the user saved and the ways to open it on the map or navigate to
 * it. On creation the activity reads an id from the launching intent, asks the view model to load
 * that place and collects the view model's state flow, rendering only successful states. Rendering
 * fills the text, photo, distance and info pager, and wires a visibility toggle that calls back
 * into the view model. The map info item opens GlobalMapActivity with the place preselected, and
 * the two ChooseNavigationPort methods start either in-app routing on the global map or Google
 * navigation.
 */
package pl.dormeren.amistad.pttk.v2.userPlace.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.extensions.getId
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLng
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.extensions.putMapUpdateStrategy
import pl.norririo.framework.dormeren_framework.extensions.putSimpleItem
import pl.norririo.library.info_pager_library.InfoItem
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photoUtilsLibrary.isValid
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.ActivityUserPlaceDetailBinding
import pl.dormeren.amistad.pttk.extension.navigateByGoogle
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.place.detail.navigationInfoItem
import pl.dormeren.amistad.pttk.settings.FeatureFlags
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.v2.navigation.ChooseNavigationPort
import pl.dormeren.amistad.pttk.v2.navigation.putLatLngAlt
import pl.dormeren.amistad.pttk.v2.navigation.putPointName
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import android.content.Intent

/**
 * Implements ChooseNavigationPort, so it supplies both navigation targets: the in-app router on
 * GlobalMapActivity and Google navigation.
 */
class UserPlaceDetailActivity : AppCompatActivity(), ChooseNavigationPort {
    private lateinit var viewBinding: ActivityUserPlaceDetailBinding
    private val model: UserPlaceDetailViewModel by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityUserPlaceDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
        // The launching intent must carry an id extra; if the extras or the id are missing, the !!
        // throws a NullPointerException before anything is shown.
        val userPlaceId = this.intent.extras?.getId()!!
        // The load result is not returned here; it reaches the screen only through stateFlow,
        // whose collection starts just below.
        model.loadById(userPlaceId.toLong())
        // Collection is tied to lifecycleScope, so it is cancelled when the activity is destroyed
        // and can never render into a dead view binding.
        lifecycleScope.launchWhenCreated {
            model.stateFlow.collect { userPlaceState -> renderUserPlace(userPlaceState) }
        }
    }

    /**
     * States that are unsuccessful or lack a place render nothing, so the views keep whatever the
     * previous successful state set.
     */
    private fun renderUserPlace(userPlaceState: UserPlaceState) {
        val userPlace = userPlaceState.userPlace
        if (userPlaceState.success && userPlace != null) renderSuccess(userPlace, userPlaceState.distanceFromUser)
    }

    /**
     * Runs again for every successful state, overwriting all fields and replacing the click
     * listeners each time.
     */
    private fun renderSuccess(userPlace: UserPlace, distanceFromUser: Distance?) {
        viewBinding.userPlacePosition.text = userPlace.position.toGeographicCoordinateFormat()
        viewBinding.userPlaceDescription.text = userPlace.description
        viewBinding.itemInfoPager.setInfoItems(gatherInfoItems(userPlace), userPlace)
        viewBinding.userPlaceName.text = userPlace.name
        // A null photoPath becomes an empty path, and isValid alone decides between loading the
        // file and showing the no_photo placeholder.
        val photoFile = Photo.File(userPlace.photoPath ?: "")
        if (photoFile.isValid)
            photoFile.loadInto(viewBinding.userPlaceImage)
        else
            viewBinding.userPlaceImage.setImageResource(R.drawable.no_photo)
        // Text and icon are shown or hidden together, so an unknown distance leaves no empty icon
        // behind.
        if (distanceFromUser != null) {
            viewBinding.itemDistanceFromUser.showView()
            viewBinding.itemDistanceFromUserIcon.showView()
            viewBinding.itemDistanceFromUser.text = distanceFromUser.toStringKmMetres()
        } else {
            viewBinding.itemDistanceFromUser.hideView()
            viewBinding.itemDistanceFromUserIcon.hideView()
        }
        // With the flag off the toggle is hidden outright; with it on, the icon shows the current
        // state and a click requests the opposite one. The click does not swap the icon itself;
        // the icon changes only when a later state is rendered.
        if (FeatureFlags.userPlaceVisibilityEnabled) {
            if (userPlace.visible) {
                viewBinding.visibility.setImageResource(R.drawable.ic_visible)
                viewBinding.visibility.onClick {
                    val text = getString(R.string.place_invisible_on_map)
                    model.hideUserPlace(userPlace)
                    Snackbar.make(viewBinding.visibility, text, Snackbar.LENGTH_LONG).show()
                }
            } else {
                viewBinding.visibility.setImageResource(R.drawable.ic_invisible)
                viewBinding.visibility.onClick {
                    val text = getString(R.string.place_visible_on_map)
                    model.showUserPlace(userPlace)
                    Snackbar.make(viewBinding.visibility, text, Snackbar.LENGTH_LONG).show()
                }
            }
        } else {
            viewBinding.visibility.hideView()
        }
    }

    /**
     * Order of the list is display order: the map item first, then the navigation item built from
     * the same position and name.
     */
    private fun gatherInfoItems(userPlace: UserPlace): List<InfoItem> {

        val navigationItem = navigationInfoItem(this, userPlace.position, userPlace.name)
        val mapItem = InfoItem(
            iconId = R.drawable.ic_info_location,
            name = getString(pl.norririo.library.dormerenTranslationsLibrary.R.string.map),
            data = userPlace.position.toGeographicCoordinateFormat(),
            clickable = true,
            clickAction = ::onMapClick
        )

        return listOf(mapItem, navigationItem)
    }

    /**
     * Arguments that are not a UserPlace are ignored. The argument is returned unchanged either
     * way.
     */
    private fun onMapClick(item: Any?): Any? {
        val place = (item as? UserPlace)
        if (place != null) navigateToMap(place)
        return item
    }

    /**
     * The SimpleItem takes an Int id, so userPlace.id is narrowed with toInt, which wraps ids
     * outside the Int range.
     */
    private fun navigateToMap(userPlace: UserPlace) {
        val globalMapIntentBundle = Bundle().apply {
            putTask(GlobalMapTasks.SELECT_POI)
            putSimpleItem(
                SimpleItem(
                    userPlace.id.toInt(),
                    0,
                    userPlace.name,
                    position = userPlace.position.toLatLng()
                )
            )
            putMapUpdateStrategy(MapUpdateStrategy.POIS)
        }
        val intent = Intent(this, GlobalMapActivity::class.java).also {
            // CLEAR_TOP means that if GlobalMapActivity is already in the task, the activities
            // above it are removed instead of a second map being stacked.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.putExtras(globalMapIntentBundle)
        }
        startWithDefaultAnimation(intent)

    }

    /**
     * Several tasks are queued in one bundle together with the target name, point and SEGMENTS
     * update strategy. Unlike navigateToMap, no CLEAR_TOP flag is set.
     */
    override suspend fun byRouter(point: LatLngAlt, name: String) {
        val bundle = Bundle().apply {
            putTask(PttkTasks.SHOW_TRIP_PANEL_ON_START)
            putTask(RouterTypePickHelper.PREPARE_GLOBAL_ROUTER)
            putTask(GlobalMapTasks.ENABLE_POI_FILTER)
            putTask(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)
            putTask(PttkTasks.START_ROUTE_SEARCH)
            putPointName(name)
            putLatLngAlt(point)
            putMapUpdateStrategy(MapUpdateStrategy.SEGMENTS)
        }

        val intent = Intent(this, GlobalMapActivity::class.java)
        intent.putExtras(bundle)
        startWithDefaultAnimation(intent)
    }

    /**
     * Hands the point straight to the shared navigateByGoogle extension. The place name is not
     * passed on.
     */
    override suspend fun byGoogle(point: LatLngAlt) {
        navigateByGoogle(point)
    }
}

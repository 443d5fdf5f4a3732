/*
 * Shows the detail screen for one place item and wires its actions once the item is known. The
 * item comes either from a SimpleItem in the fragment arguments, rebuilt into an Item, or from the
 * activity-scoped ItemDetailViewModel emitter handled by the base class. onItemLoaded then
 * branches on the user-place marker: catalogue items get related trips, a planner toggle,
 * elevation and category loaded through Rx streams, while user places get those views hidden.
 * Every subscription goes into compositeDisposable and writes into requireView(), so the view must
 * exist when results arrive. Map, weather, gallery and route navigation leave the screen by
 * starting activities with Bundles of tasks and coordinates.
 */
package pl.dormeren.amistad.pttk.screen.place.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import pl.norririo.framework.core.base.postableFragment.post
import pl.norririo.framework.core.extensions.putIndex
import pl.norririo.framework.core.extensions.putTask
import pl.norririo.framework.core.extensions.startWithBundle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.extensions.toElevationStringFormat
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.core_dormeren_framework.router.RouterTypePickHelper
import pl.norririo.framework.core_dormeren_framework.tasks.GlobalMapTasks
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemDetailViewModel
import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.gallery.DormerenGalleryActivity
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.gallery.DormerenGalleryConfigurator
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemDetail.AbstractItemDetailFragment
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.map.MapUpdateStrategy
import pl.norririo.framework.dormeren_framework.entities.Item
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractItem
import pl.norririo.framework.dormeren_framework.extensions.getSimpleItem
import pl.norririo.framework.dormeren_framework.extensions.putIds
import pl.norririo.framework.dormeren_framework.extensions.putLatLong
import pl.norririo.framework.dormeren_framework.extensions.putMapUpdateStrategy
import pl.norririo.framework.dormeren_framework.extensions.putSimpleItem
import pl.norririo.framework.dormeren_framework.planner.PlannerManager
import pl.norririo.framework.dormeren_framework.planner.PlannerSnackbar
import pl.norririo.framework.dormeren_framework.repository.CategoryRepository
import pl.norririo.framework.dormeren_framework.repository.param.IntParamRepository
import pl.norririo.framework.dormeren_framework.dormerenConnections.CategoryTypeConnectionProvider
import pl.norririo.framework.dormeren_framework.dormerenConnections.ConnectedItem
import pl.norririo.library.info_pager_library.InfoItem
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.state.ResponseModel
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setTextColor
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.navigateByGoogle
import pl.dormeren.amistad.pttk.screen.map.globalMap.GlobalMapActivity
import pl.dormeren.amistad.pttk.screen.place.viewModel.ItemDetailViewModel
import pl.dormeren.amistad.pttk.screen.planner.place.plannerPlaces.PlannerPlaceActivity
import pl.dormeren.amistad.pttk.screen.trip_list.SimpleTripListFragment
import pl.dormeren.amistad.pttk.screen.weather.WeatherActivity
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import pl.dormeren.amistad.pttk.settings.PttkTasks
import pl.dormeren.amistad.pttk.v2.navigation.ChooseNavigationPort
import pl.dormeren.amistad.pttk.v2.navigation.putLatLngAlt
import pl.dormeren.amistad.pttk.v2.navigation.putPointName

/**
 * Implements ChooseNavigationPort, whose two targets are byGoogle and byRouter at the end of the
 * class.
 */
open class ItemDetailFragment : AbstractItemDetailFragment(), ChooseNavigationPort {

    override val hidePagerWhenNoPhoto: Boolean = false

    /**
     * Scoped to the hosting activity, so this fragment shares one ItemDetailViewModel instance
     * with the activity and any sibling fragments that ask for it. Being lazy, it is first
     * resolved on use, after attachment, because requireActivity throws before that.
     */
    open val itemViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(ItemDetailViewModel::class.java)
    }

    /**
     * The chain itemViewModel, then viewModel, then itemEmitter resolves lazily on first access,
     * so a subclass that overrides itemViewModel also changes the other two.
     */
    override val viewModel: AbstractItemDetailViewModel<Item> by lazy { itemViewModel }

    override val itemEmitter: Observable<out ResponseModel<Item>> by lazy { viewModel.itemEmitter }



    override val layoutId: Int = R.layout.fragment_place_detail

    override val mapInfoItemDrawableId: Int = R.drawable.ic_info_location

    override val phoneInfoItemDrawableId: Int = R.drawable.ic_info_phone

    override val emailInfoItemDrawableId: Int = R.drawable.ic_info_email

    override val websiteInfoItemDrawableId: Int = R.drawable.ic_info_www

    /**
     * The entry is enabled only when at least one phone string is non-blank. For example, phones
     * of "" and " " give false, and the entry still shows the formatted number from
     * preparePhoneNumber.
     */
    override val phoneInfoItemCreator: (Item) -> InfoItem = {
        InfoItem(
            phoneInfoItemDrawableId,
            requireContext().getString(pl.norririo.library.translationsLibrary.R.string.call),
            preparePhoneNumber(it.phone),
            it.phone.filter { it.isNotBlank() }.isNotEmpty(),
            phoneInfoItemClick
        )
    }

    /**
     * Only entries for which isPhoto() is true contribute ids to the gallery Bundle, and the
     * tapped index is passed unchanged.
     */
    override val pagerClick: (List<Multimedia>, Int) -> Unit = { multimediaList, currentIndex ->
        val args = Bundle()
        val ids = multimediaList.filter { it.isPhoto() }.map { it.id }
        args.putIds(ids)
        args.putIndex(currentIndex)
        startWithBundle(requireContext(), args, DormerenGalleryActivity::class.java)
    }

    /**
     * Uses as?, so an argument that is not an Item skips navigation. The lambda returns its
     * argument as it came in every case.
     */
    override val mapInfoItemClick: (Any?) -> Any? = {
        (it as? Item)?.let {
            navigateToMap(it)
        }
        it
    }

    /**
     * A getter rather than a stored value, so each access starts again from super.pagerBuilder and
     * then disables parallax and sets the counter layout and its counter text id.
     */
    override val pagerBuilder: PagerBuilder
        get() = super.pagerBuilder
            .setParallaxDisabled(true)
            .setLayoutRes(R.layout.image_counter_layout)
            .setCounterId(R.id.counter_text)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host that this fragment contributes options menu items.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A user's own place comes in the arguments; any other item is observed from the view model.
        val simpleItem = arguments?.getSimpleItem()
        if (simpleItem != null) {
            // The description is cast to String, so the arguments must carry a String under
            // MY_PLACE_DESCRIPTION_KEY or the cast throws.
            val item = Item(
                simpleItem.id,
                name = simpleItem.name,
                position = simpleItem.position,
                description = simpleItem.customAttributes[ApplicationSettings.MY_PLACE_DESCRIPTION_KEY] as String
            )
            val photoPath = simpleItem.customAttributes[ApplicationSettings.MY_PLACE_PHOTO_PATH_KEY]
            // The photo path is optional and copied only when present. preparePhotoPagerUrls in
            // the binder later reads it back.
            photoPath?.let {
                item.customAttributes.put(ApplicationSettings.MY_PLACE_PHOTO_PATH_KEY, photoPath as String)
            }
            // The marker is cast to Boolean, so the key must hold a Boolean in the arguments.
            item.customAttributes.put(ApplicationSettings.IS_USER_PLACE_KEY, simpleItem.customAttributes[ApplicationSettings.IS_USER_PLACE_KEY] as Boolean)
            // The built item goes straight to loadItem instead of waiting on the view model
            // emitter.
            loadItem(item)
        } else {
            observeItem()
        }
    }

    /**
     * Besides the item and the customised pagerBuilder, a lambda is passed that starts the gallery
     * through DormerenGalleryConfigurator with a PttkPhotoItemProvider for this item, not through
     * the Bundle path used in pagerClick.
     */
    override fun setPhotoPager(item: Item) {
        baseItemBinder.setItemPhotoPager(
            item, childFragmentManager,
            pagerBuilder = pagerBuilder
        ) {
            val writer = DormerenGalleryConfigurator.Writer()
            writer.withPhotoProvider(PttkPhotoItemProvider(item))
            writer.start(requireContext())
        }
    }

    /**
     * Appends a navigation entry after the base entries only when the position converts to
     * LatLngAlt. For example, an item with a null position returns the base list unchanged,
     * because listOfNotNull drops the null routeItem.
     */
    override fun getInfoPagerItems(item: Item): List<InfoItem> {
        val items = super.getInfoPagerItems(item)
        var routeItem:InfoItem? = null
        item.position?.toLatLngAlt()?.let {position->
            routeItem = navigationInfoItem(childFragmentManager, requireContext(), position, item.name)
        }
        return items.plus(listOfNotNull(routeItem))
    }

    override fun onItemLoaded(item: Item) {

        // Only the presence of the key picks the branch; the stored value is not read, so a marker
        // of false still takes the user-place path.
        val isUserPlace = item.customAttributes.get(ApplicationSettings.IS_USER_PLACE_KEY)
        if (isUserPlace != null) {
            // User places have no planner, category, map or weather actions.
            requireView().findViewById<View>(R.id.planner)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.item_category_icon)!!.visibility = View.GONE
            requireView().findViewById<FloatingActionButton>(R.id.map_icon)!!.hide()
            requireView().findViewById<FloatingActionButton>(R.id.weather_icon)!!.hide()

        } else {

            // Each connection type for the item's category is visited, but only TripsOnItem starts
            // a load; every other kind falls through to the empty else.
            CategoryTypeConnectionProvider.getConnectedItems(item.categoryType).forEach {
                when (it) {
                    is ConnectedItem.TripsOnItem -> {

                        // Builds the trips-on-item query for this item id, adds the category name
                        // and passes the enum parameter given by the two parts of COLOR_PARAM.
                        val sqlBuilder =
                            it.getSqlBuilder(item.id).withCategoryName()
                                .withEnumParam(
                                    ConstPttkValues.COLOR_PARAM.first,
                                    ConstPttkValues.COLOR_PARAM.second
                                )
                        compositeDisposable.add(
                            itemViewModel.tripsInItemRepository.loadItems(sqlBuilder)
                                .filter {
                                    // An empty result emits nothing further, so neither the
                                    // related routes section nor the child fragment is touched.
                                    it.isNotEmpty()
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ trips ->

                                    val tripListFragment = SimpleTripListFragment()
                                    // The block runs with SimpleTripListFragment as receiver, so
                                    // putPreparedItems and listView are that fragment's members.
                                    // Setting the list height to WRAP_CONTENT lets it size to its
                                    // rows inside this screen.
                                    tripListFragment.onViewCreatedTransmitter.post<SimpleTripListFragment> {
                                        putPreparedItems(trips)
                                        listView.layoutParams = listView.layoutParams.apply {
                                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        }
                                    }
                                    requireView().findViewById<View>(R.id.related_routes)!!.visibility = View.VISIBLE
                                    // commitAllowingStateLoss lets the replace go through even
                                    // when results arrive after state has been saved, at the cost
                                    // of this transaction not being restored.
                                    childFragmentManager.beginTransaction()
                                        .replace(R.id.trips_in_place_fragment, tripListFragment)
                                        .commitAllowingStateLoss()

                                }, {
                                    throw it
                                })
                        )
                    }
                    else -> {}
                }
            }

            // observeItem emits a Boolean for this item id. On each emission, true shows the
            // remove icon and false the add icon, and the planner view's click listener is
            // replaced to match, so the button follows the current state.
            compositeDisposable.add(
                PlannerManager
                    .observeItem(item.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            throw it
                        },
                        onNext = {
                            if (it) {
                                requireView().findViewById<ImageView>(R.id.planner)!!.let {
                                    it.setImageResource(R.drawable.ic_remove_from_planner)
                                    it.setOnClickListener {
                                        // The click only calls the manager and shows the snackbar.
                                        // The icon changes solely when the observeItem subscriber
                                        // receives its next value.
                                        PlannerManager.removeFromPlanner(item.id)
                                        PlannerSnackbar(requireContext(), it)
                                            .showRemoved()
                                    }
                                }
                            } else {
                                requireView().findViewById<ImageView>(R.id.planner)!!.let {
                                    it.setImageResource(R.drawable.ic_add_to_planner)
                                    it.setOnClickListener {
                                        // As with removal, the icon is left to the next emission.
                                        // The snackbar gets an action that opens
                                        // PlannerPlaceActivity.
                                        PlannerManager.addToPlanner(item.id)
                                        PlannerSnackbar(requireContext(), it)
                                            .showAdded {
                                                startWithDefaultAnimation(
                                                    requireContext(),
                                                    Intent(requireContext(), PlannerPlaceActivity::class.java)
                                                )
                                            }
                                    }
                                }

                            }
                        }
                    )
            )

            // Reads the integer parameter with the id in ELEVATION_PARAM_ID.first. Zero or an
            // error hides the view; any other value, such as 850, is shown through
            // toElevationStringFormat.
            compositeDisposable.add(
                IntParamRepository(item.id)
                    .loadParam(ConstPttkValues.ELEVATION_PARAM_ID.first)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        if (it.value != 0) {
                            requireView().findViewById<View>(R.id.elevation)!!.visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.elevation)!!.text = it.value.toElevationStringFormat()
                        } else {
                            requireView().findViewById<View>(R.id.elevation)!!.visibility = View.GONE
                        }
                    }, {
                        requireView().findViewById<View>(R.id.elevation)!!.visibility = View.GONE
                    })
            )

            compositeDisposable.add(
                CategoryRepository()
                    .loadByItemId(item.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only the first category of the list is shown, and an empty list or an
                        // error hides the view.
                        val category = it.firstOrNull()
                        if (category != null) {
                            requireView().findViewById<View>(R.id.category_name)!!.let {
                                it.showView()
                                // findViewById on a view with its own id returns that same view,
                                // so the text is set on the category_name view that was just
                                // shown.
                                it.findViewById<TextView>(R.id.category_name)!!.let {
                                    it.text = category.name
                                }
                            }
                        } else {
                            requireView().findViewById<View>(R.id.category_name)!!.let {
                                it.hideView()
                            }
                        }
                    }, {
                        requireView().findViewById<View>(R.id.category_name)!!.let {
                            it.hideView()
                        }
                    })
            )
        }

        // Reached by both branches. A missing position gives null here and so null text in the
        // position view.
        val itemPosition = item.position?.toLatLngAlt()

        requireView().findViewById<TextView>(R.id.position)!!.text = itemPosition?.toGeographicCoordinateFormat()

        // For user places the button was hidden above, but its click handler is still attached
        // here.
        requireView().findViewById<View>(R.id.map_icon)!!.onClick {
            navigateToMap(item)
        }

        requireView().findViewById<View>(R.id.weather_icon)!!.onClick {
            // Without an item position, the first element of baseCameraUpdateIngredients is used,
            // so the weather screen always receives coordinates.
            val position = item.position ?: ApplicationSettings.baseCameraUpdateIngredients.first

            val bundle = Bundle().putLatLong(position)

            // activity?.let skips the launch when the fragment is no longer attached as the click
            // arrives.
            activity?.let { context ->
                val intent = Intent(context, WeatherActivity::class.java)
                intent.putExtras(bundle)
                startWithDefaultAnimation(context, intent)
            }
        }
    }

    /**
     * Shared by the map info item and the map button. The Bundle carries the SELECT_POI task, the
     * item converted to a SimpleItem and the POIS update strategy. FLAG_ACTIVITY_CLEAR_TOP makes
     * an existing GlobalMapActivity in the task receive the intent after the activities above it
     * are finished.
     */
    private fun navigateToMap(item: Item) {
        val bundle = Bundle()
            .putTask(GlobalMapTasks.SELECT_POI)
            .putSimpleItem(SimpleItem.fromAbstractSimpleItem(item))
            .putMapUpdateStrategy(MapUpdateStrategy.POIS)
        requireContext().apply {
            val intent = Intent(this, GlobalMapActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(bundle)
            startWithDefaultAnimation(this, intent)
        }
    }

    override fun createItemBinder(): BaseItemBinder<Item> {
        // Casts the fragment's root view to ViewGroup, so this must run after the view exists and
        // the layout root must be a ViewGroup.
        return object : BaseItemBinder<Item>(view as ViewGroup, false) {

            override fun customizeDistanceFromUser(textView: TextView) {
                super.customizeDistanceFromUser(textView)
                textView.apply {
                    // Applied after the base customization so these values win: 12 sp text in
                    // baseFontColor, with the colour resolved from the application context.
                    textSize = 12f
                    setTextColor(
                        textView,
                        ContextCompat.getColor(BaseDormerenApplication.application, R.color.baseFontColor)
                    )
                }
            }

            override fun preparePhotoPagerUrls(item: AbstractItem): List<Photo> {
                // A stored local photo path replaces the normal photo list with one File photo.
                // For example, a user place with a path shows only that file, while items without
                // the key use super's list.
                val photoPath = item.customAttributes.get(ApplicationSettings.MY_PLACE_PHOTO_PATH_KEY)?.let {
                    Photo.File(it as String)
                }
                return photoPath?.let { listOf(it) } ?: super.preparePhotoPagerUrls(item)
            }

        }
    }

    override suspend fun byGoogle(point: LatLngAlt) {
        // The suspend signature comes from ChooseNavigationPort; the call hands the point to the
        // navigateByGoogle extension on the context.
        requireContext().navigateByGoogle(point)
    }

    override suspend fun byRouter(point: LatLngAlt, name: String) {
        // Chains five putTask calls with the point name, the coordinates and the SEGMENTS update
        // strategy. Unlike navigateToMap, no FLAG_ACTIVITY_CLEAR_TOP is added to the intent.
        val bundle = Bundle()
            .putTask(PttkTasks.SHOW_TRIP_PANEL_ON_START)
            .putTask(RouterTypePickHelper.PREPARE_GLOBAL_ROUTER)
            .putTask(GlobalMapTasks.ENABLE_POI_FILTER)
            .putTask(GlobalMapTasks.OBSERVE_SQL_SEGMENTS)
            .putTask(PttkTasks.START_ROUTE_SEARCH)
            .putPointName(name)
            .putLatLngAlt(point)
            .putMapUpdateStrategy(MapUpdateStrategy.SEGMENTS)
        requireContext().apply {
            val intent = Intent(this, GlobalMapActivity::class.java)
            intent.putExtras(bundle)
            startWithDefaultAnimation(this, intent)
        }
    }
}

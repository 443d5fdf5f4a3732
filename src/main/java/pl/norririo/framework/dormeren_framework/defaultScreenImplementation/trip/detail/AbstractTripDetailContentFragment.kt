/*
 * Shows a trip's detail content. Once the view exists, the fragment subscribes to itemEmitter, and
 * each Success response sets up the photo pager, binds the trip's fields and renders its
 * description in a WebView. The same response then starts location updates that refresh the trip's
 * distance from the user. The load itself is requested in hasItemId, which filters itemSqlBuilder
 * by id and asks viewModel to load it. After the description page finishes rendering, the fragment
 * view's height is pushed to viewModel.panelHeightSubject. Subclasses supply the view model,
 * scroll view, drag panel and emitter, and may override the view ids and hooks.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.trip.detail

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.dormeren_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.binder.BaseTripBinder
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.Trip
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.state.ResponseModel

abstract class AbstractTripDetailContentFragment() :
    ArgumentProcessorFragment() {

    abstract val viewModel: AbstractTripDetailViewModel<SimpleItem>
    abstract val scrollView: NestedScrollView
    abstract val dragPanel: View
    abstract val itemEmitter: Observable<out ResponseModel<Trip>>

    open val nameId: Int get() = R.id.item_name
    open val addressId: Int get() = R.id.item_address
    open val categoryIconId: Int get() = R.id.item_category_icon
    open val distanceFromUserSwitcherId: Int get() = R.id.item_distance_from_user_switcher
    open val descriptionWebViewId: Int
        get() = pl.norririo.framework.core_dormeren_framework.R.id.item_description_web_view

    /**
     * Receives the trip's multimedia list and the tapped position when a pager image is clicked;
     * while null, taps do nothing.
     */
    open val pagerClick: ((List<Multimedia>, Int) -> Unit)? = null

    /**
     * Looked up from the current view on each access, so it is null while no view exists.
     */
    protected val descriptionWebView: WebView?
        get() = view?.findViewById<WebView>(descriptionWebViewId)

    open val pagerBuilder: PagerBuilder = PagerBuilder().setScrollable(true, 5000L)

    /**
     * Keeps the last binder so repeated reads of tripBinder during one view's lifetime reuse the
     * same instance.
     */
    private var cachedTripBinder: BaseTripBinder<Trip>? = null

    /**
     * Built on read for the current view and rebuilt when the view is recreated. view!! throws if
     * that read comes before the view is created or after it is destroyed.
     */
    open val tripBinder: BaseTripBinder<Trip>
        get() {
            val currentView = view!!
            // The identity check reuses the cached binder only when it wraps this exact view, so a
            // binder left from a destroyed view is replaced rather than bound to stale widgets.
            cachedTripBinder?.takeIf { it.itemView === currentView }?.let { return it }
            return BaseTripBinder<Trip>(
                currentView,
                nameId = nameId,
                addressId = addressId,
                categoryIconId = categoryIconId,
                distanceTextSwitcherId = distanceFromUserSwitcherId

            ).also { cachedTripBinder = it }
        }

    open fun onItemLoaded(trip: Trip) {
        tripBinder.bind(trip)
        // When no view exists, descriptionWebView is null and prepareDescription does nothing.
        prepareDescription(trip.description, descriptionWebView)
    }

    open fun prepareDescription(description: String, descriptionWebView: WebView?) {
        descriptionWebView?.let {
            // Each call replaces the WebView's client, so only the latest load reports a height.
            it.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The height falls back to 0f if the fragment has lost its view by the time
                    // the page finishes.
                    super.onPageFinished(view, url)
                    // Publish the content height once the description has rendered.
                    viewModel.panelHeightSubject.onNext(this@AbstractTripDetailContentFragment.view?.height?.toFloat() ?: 0f)
                }
            }
            val fontSettings = BaseDormerenApplication.settings.fontSettings
            it.settings.apply {
                defaultTextEncodingName = "utf-8"
            }

            // The decorator wraps the raw description in styled HTML built from the app-wide font
            // settings; no base or history URL is given.
            it.loadDataWithBaseURL(
                null,
                WebViewDecorator()
                    .removeHorizontalScroll()
                    .setTextAlignment("justify")
                    .setFont(fontSettings.WEB_VIEW_FONT_PATH, fontSettings.WEB_VIEW_FONT)
                    .setFontColor(fontSettings.WEB_VIEW_FONT_COLOR)
                    .setFontSize(fontSettings.WEB_VIEW_FONT_SIZE)
                    .build(description),
                "text/html",
                "UTF-8",
                null,
            )
        }
    }

    open fun prepareTripViews(trip: Trip) {
        setPhotoPager(trip)
    }

    open fun setPhotoPager(trip: Trip) {
        tripBinder.setItemPhotoPager(
            trip,
            fragmentManager = childFragmentManager,
            pagerBuilder = pagerBuilder
        ) { clickedImagePosition ->
            pagerClick?.invoke(trip.multimediaList, clickedImagePosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeItem()
    }

    fun observeItem() {
        compositeDisposable.add(
            itemEmitter.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Every response other than Success is ignored.
                when (it) {
                    is ResponseModel.Success -> {
                        // The pager is set up before the fields are bound, and location tracking
                        // starts last; every further Success emission repeats all three, including
                        // launching another location observation.
                        prepareTripViews(it.data)
                        onItemLoaded(it.data)
                        observeLocation(it.data)
                    }
                    else -> Unit
                }
            },
        )
    }

    private fun observeLocation(data: Trip) {
        // Runs in the view lifecycle's scope, so the observation is cancelled with the view and a
        // destroyed view is never updated.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            observeLocationWithPreLoad(
                LocationRequests.slowLocationRequest,
                CoroutinePermissions.getInstance(),
                30.toDuration(DurationUnit.SECONDS)
            ) { state ->
                if (state is LocationState.Success) {
                    // Binder calls touch views, so they run on Main; only Success location states
                    // reach here.
                    withContext(Dispatchers.Main){
                        val distanceFromUser = data.calculateDistanceFromUser(state.location)
                        // calculateDistanceFromUser returns a pair and only its second value is
                        // shown.
                        tripBinder.rebindDistanceFromUser(distanceFromUser.second)
                        tripBinder.rebindOnNewLocation(state.location)
                    }
                }
            }
        }
    }

    /**
     * Created once per fragment instance, and hasItemId adds its id filter to this same builder.
     */
    open val itemSqlBuilder: ItemSqlBuilder = ItemSqlBuilder()
        .withAllForItem()
        .withDifficulty()
        .withDistance()
        .withDuration()

    override fun hasItemId(itemId: Int, savedInstanceState: Bundle?) {
       // A non-null savedInstanceState skips the request, so a recreated fragment does not start a
       // second load.
       if(savedInstanceState == null){
           // Restricts the query to the row whose id equals itemId.
           itemSqlBuilder.filterById { id -> FilterOption.EQ(id, itemId) }
           viewModel.loadItem(itemSqlBuilder)
       }
    }
}

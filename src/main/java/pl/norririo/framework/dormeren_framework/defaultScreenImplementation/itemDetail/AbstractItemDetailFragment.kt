/*
 * Shows the details of one item. Each Success emission from itemEmitter fills an info pager, an
 * HTML description web view, bound text views, dates and a photo pager, and can then follow the
 * user's location to refresh the distance. Most view work goes through baseItemBinder, which is
 * created in onViewCreated, so items must not be loaded before then. Subclasses supply viewModel
 * and itemEmitter and call observeItem. They can change the view ids, entry creators and click
 * handlers through the open properties.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemDetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.norririo.framework.core.decorators.WebViewDecorator
import pl.norririo.framework.core.dialog.PhoneDialog
import pl.norririo.framework.core.killingDetecion.KillDetector
import pl.norririo.framework.core.observeLocation.LocationRequests
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.util.CustomWebViewClient
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.baseViewModel.AbstractItemDetailViewModel
import pl.norririo.framework.dormeren_framework.binder.BaseItemBinder
import pl.norririo.framework.dormeren_framework.entities.Item
import pl.norririo.library.androidUtilsLibrary.openBrowser
import pl.norririo.library.androidUtilsLibrary.openDialer
import pl.norririo.library.androidUtilsLibrary.openEmail
import pl.norririo.library.androidUtilsLibrary.toDefaultString
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.info_pager_library.InfoItem
import pl.norririo.library.info_pager_library.InfoPager
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.state.ResponseModel
import pl.norririo.framework.core_dormeren_framework.R as CoreR
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.library.dormerenTranslationsLibrary.R as DormerenTranslationsR

abstract class AbstractItemDetailFragment : ArgumentProcessorFragment() {

    open val hidePagerWhenNoPhoto: Boolean = true

    open val observeLocation = true

    open val pagerBuilder: PagerBuilder = PagerBuilder().setScrollable(true, 5000)

    /**
     * && binds tighter than ||, so the map entry is available when the address is non-empty or
     * both coordinates are non-zero. For example, an empty address with latitude 52.2 and
     * longitude 0.0 gives an unavailable entry.
     */
    open val mapInfoItemCreator: (Item) -> InfoItem = {
        InfoItem(
                mapInfoItemDrawableId,
                requireContext().getString(DormerenTranslationsR.string.map),
                if (it.address.isNotEmpty()) it.address else getString(TranslationsR.string.location_on_map),
                it.address.isNotEmpty() || it.latitude != 0.0 && it.longitude != 0.0,
                mapInfoItemClick
        )
    }

    open val mapInfoItemDrawableId = R.drawable.contact_place

    /**
     * The default does nothing, so tapping the map entry has no effect unless a subclass overrides
     * this.
     */
    open val mapInfoItemClick: (Any?) -> Any? = { _ -> Unit }

    open val phoneInfoItemCreator: (Item) -> InfoItem = {
        InfoItem(
                phoneInfoItemDrawableId,
                requireContext().getString(TranslationsR.string.call),
                preparePhoneNumber(it.phone),
                it.phone.isNotEmpty(),
                phoneInfoItemClick
        )
    }

    open val phoneInfoItemDrawableId = R.drawable.contact_phone

    /**
     * Casts its argument to Item, so whoever invokes it must pass the Item itself. Two or more
     * numbers open a dialog to pick one, exactly one opens the dialer directly, and an empty list
     * does nothing.
     */
    open val phoneInfoItemClick: (Any?) -> Any = { item ->
        (item as Item).phone.let {
            if (it.size > 1) {
                PhoneDialog.create(ArrayList(it)).show(childFragmentManager, "phoneDialog")
            } else if (it.size == 1) {
                requireContext().openDialer(it[0])
            }
        }
        Unit
    }

    open val websiteInfoItemCreator: (Item) -> InfoItem = {
        InfoItem(
                websiteInfoItemDrawableId,
                requireContext().getString(TranslationsR.string.visit),
                it.www,
                it.www.isNotEmpty(),
                websiteInfoItemClick
        )
    }

    open val websiteInfoItemDrawableId = R.drawable.contact_www

    /**
     * Like the phone handler, this expects the Item as its argument and fails the cast on anything
     * else.
     */
    open val websiteInfoItemClick: (Any?) -> Any = { item ->
        requireContext().openBrowser((item as Item).www)
        Unit
    }

    open val emailInfoItemCreator: (Item) -> InfoItem = {
        InfoItem(
                emailInfoItemDrawableId,
                requireContext().getString(TranslationsR.string.write),
                it.email,
                it.email.isNotEmpty(),
                emailInfoItemClick
        )
    }

    open val emailInfoItemDrawableId = R.drawable.contact_email

    open val emailInfoItemClick: (Any?) -> Any = { item ->
        requireContext().openEmail((item as Item).email)
        Unit
    }

    /**
     * These ids are looked up in the fragment's own view; override them for layouts that use
     * different ids.
     */
    open val nameId = R.id.item_name

    open val addressId = R.id.item_address

    open val categoryIconId = R.id.item_category_icon

    open val distanceFromUserSwitcherId = R.id.item_distance_from_user_switcher

    open val itemInfoPagerId = CoreR.id.item_info_pager

    open val photoPagerContainerId = CoreR.id.item_photo_pager_container

    open val descriptionWebViewId = CoreR.id.item_description_web_view

    open val itemDetailPanelId = CoreR.id.item_detail_panel

    open val dateStartId = R.id.item_date_start

    open val dateEndId = R.id.item_date_end

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var baseItemBinder: BaseItemBinder<Item>

    /**
     * Null by default, so photo taps are ignored. When set, it receives the item's multimedia list
     * and the tapped index.
     */
    open val pagerClick: ((List<Multimedia>, Int) -> Unit)? = null

    abstract val viewModel: AbstractItemDetailViewModel<Item>

    abstract val itemEmitter: Observable<out ResponseModel<Item>>

    /**
     * The safe cast yields null when there is no view yet or when the id does not belong to an
     * InfoPager.
     */
    protected fun getInfoItemPager(): InfoPager? = view?.findViewById<View>(itemInfoPagerId) as? InfoPager

    open fun createItemBinder(): BaseItemBinder<Item> {
        // Casts the fragment's view to ViewGroup, so the layout root must be a ViewGroup and the
        // view must already exist.
        return BaseItemBinder(
                view as ViewGroup,
                hidePagerWhenNoPhoto,
                nameId,
                addressId = addressId,
                categoryIconId = categoryIconId,
                distanceTextSwitcherId = distanceFromUserSwitcherId,
                itemPhotoContainer = photoPagerContainerId,
        )
    }

    protected fun getDescriptionWebView(): WebView? {
        return view?.findViewById(descriptionWebViewId)
    }

    protected fun getItemDetailPanel(): ViewGroup? {
        return view?.findViewById(itemDetailPanelId)
    }

    protected fun getDateStartTextView(): TextView? {
        return view?.findViewById(dateStartId)
    }

    protected fun getDateEndTextView(): TextView? {
        return view?.findViewById(dateEndId)
    }

    /**
     * Every step here except the description uses baseItemBinder or views found through it, so
     * call this only after onViewCreated.
     */
    open fun prepareItemViews(item: Item) {
        setInfoPager(item)
        prepareDescription(item.description, getDescriptionWebView())
        bindViews(item)
        setPhotoPager(item)
    }

    protected open fun setInfoPager(item: Item) {
        val infoPagerItems = ArrayList(getInfoPagerItems(item))
        // Hides the pager when no entry is usable. For example, an item with no address, zero
        // coordinates and no phone, website or email makes all four default entries unavailable,
        // so the pager is set to GONE.
        if (infoPagerItems.isEmpty() || infoPagerItems.allNotAvailable()) {
            (getInfoItemPager() as? View)?.visibility = View.GONE
        } else {
            (getInfoItemPager() as? View)?.visibility = View.VISIBLE
            getInfoItemPager()?.setInfoItems(infoPagerItems, item)
        }
    }

    open fun setPhotoPager(item: Item) {
        // The trailing lambda forwards the tapped photo index, together with the item's multimedia
        // list, to pagerClick when one is set.
        baseItemBinder.setItemPhotoPager(
                item,
                childFragmentManager,
                pagerBuilder = pagerBuilder
        ) { pagerClick?.invoke(item.multimediaList, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseItemBinder = createItemBinder()
    }

    /**
     * Returns true for an empty list as well, because a count of 0 equals a size of 0.
     */
    private fun List<InfoItem>.allNotAvailable(): Boolean {
        return count { !it.available } == size
    }

    protected fun bindViews(item: Item) {
        baseItemBinder.bind(item)
        setStartDate(getDateStartTextView(), item)
        setEndDate(getDateEndTextView(), item)
    }

    open fun setEndDate(dateEndTextView: TextView?, entity: Item) {
        // A null date sets the text to an empty string, so text left over from an earlier item is
        // cleared.
        dateEndTextView?.text = entity.dateEnd?.toDefaultString() ?: ""
    }

    open fun setStartDate(dateStartTextView: TextView?, entity: Item) {
        dateStartTextView?.text = entity.dateStart?.toDefaultString() ?: ""
    }

    protected open fun prepareDescription(description: String, descriptionWebView: WebView?) {
        // Does nothing when the layout has no description web view.
        if (descriptionWebView != null) {
            descriptionWebView.webViewClient = CustomWebViewClient(requireContext(), getItemDetailPanel())
            // The WEB_VIEW_FONT values used below are resolved inside the scope of the
            // application's fontSettings.
            BaseDormerenApplication.settings.fontSettings.apply {
                descriptionWebView.settings.defaultTextEncodingName = "utf-8"
                // Loads the decorated HTML with a null base URL and no history URL. The decorator
                // removes horizontal scrolling, justifies the text and applies the configured
                // font, colour and size.
                descriptionWebView.loadDataWithBaseURL(
                        null,
                        WebViewDecorator()
                                .removeHorizontalScroll()
                                .setTextAlignment("justify")
                                .setFont(WEB_VIEW_FONT_PATH, WEB_VIEW_FONT)
                                .setFontColor(WEB_VIEW_FONT_COLOR)
                                .setFontSize(WEB_VIEW_FONT_SIZE)
                                .build(description),
                        "text/html",
                        "UTF-8",
                        null
                )
            }
        }
    }

    /**
     * Always four entries in the order map, phone, website, email; override this to add, drop or
     * reorder entries.
     */
    open fun getInfoPagerItems(item: Item): List<InfoItem> {
        return ArrayList<InfoItem>().apply {
            add(mapInfoItemCreator.invoke(item))
            add(phoneInfoItemCreator.invoke(item))
            add(websiteInfoItemCreator.invoke(item))
            add(emailInfoItemCreator.invoke(item))
        }
    }

    /**
     * Joins the numbers with ", ". For example, ["123", "456"] gives "123, 456", one number gives
     * just that number, and an empty list gives "".
     */
    protected open fun preparePhoneNumber(phones: List<String>): String {
        return StringBuilder().apply {
            phones.forEachIndexed { index, phone ->
                if (index < phones.size - 1) {
                    append(phone + ", ")
                } else {
                    append(phone)
                }
            }
        }.toString()
    }

    override fun hasItemId(itemId: Int, savedInstanceState: Bundle?) {
        // Loads only on a fresh start with no saved state, or when KillDetector reports the
        // process was killed. Otherwise no load is requested here, so the data must come from
        // elsewhere.
        if (savedInstanceState == null || KillDetector.wasKilled()) {
            viewModel.loadItem(itemId)
        }
    }

    fun observeItem() {
        // Switches to the main thread because loadItem touches views. Only Success emissions are
        // handled; all other states are ignored. The subscription is added to compositeDisposable
        // from the base fragment.
        compositeDisposable.add(itemEmitter.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it is ResponseModel.Success) {
                loadItem(it.data)
            }
        })
    }

    protected fun loadItem(item: Item) {
        prepareItemViews(item)
        onItemLoaded(item)
        // Runs on each successful load, so every emission that reaches here starts its own
        // location observation when observeLocation is true.
        if (observeLocation) observeLocation(item)
    }

    open fun onItemLoaded(item: Item) {

    }

    private fun observeLocation(data: Item) {
        // Tied to the view lifecycle scope, so the collection is cancelled when the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Uses the slow location request and the shared permissions instance, and passes a
            // 30-second duration.
            observeLocationWithPreLoad(
                    LocationRequests.slowLocationRequest,
                    CoroutinePermissions.getInstance(),
                    30.toDuration(DurationUnit.SECONDS)
            ) {
                when (it) {
                    is LocationState.Success -> {
                        // Switches to the main thread because the binder updates views. The second
                        // value of the pair from calculateDistanceFromUser is the one rebound, and
                        // then the binder receives the new location itself. All other location
                        // states are ignored.
                        withContext(Dispatchers.Main) {
                            data.calculateDistanceFromUser(it.location).let {
                                baseItemBinder.rebindDistanceFromUser(it.second)
                            }
                            baseItemBinder.rebindOnNewLocation(it.location)
                        }
                    }
                    else -> {}
                }
            }
        }
    }


}

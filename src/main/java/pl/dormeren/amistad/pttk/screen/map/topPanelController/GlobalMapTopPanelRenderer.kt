/*
 * Switches the map's top area between a search panel and a label panel that describes a picked
 * trip, item or selected route. Each pick method calls onSelect, fills the shared label views for
 * its kind of object, and wires the label's close button to run the caller's callback and then
 * deselect. searcherMode is the shared state: onSelect acts only while it is true and onDeselect
 * only while it is false, so repeated picks refresh the label without replaying the swap
 * animation.
 */
package pl.dormeren.amistad.pttk.screen.map.topPanelController

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.mypopsy.widget.FloatingSearchView

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.entities.SimpleItem
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.extension.subtitle
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute
import pl.dormeren.amistad.pttk.view.CategoryIconProvider

class GlobalMapTopPanelRenderer(val searchPanel: FloatingSearchView, val pickedLabelPanel: View) {

    //wygaś/zaświeć górny panel i przydziel zaznaczonemu trasowi funkcje usuwania zaznaczenia
    fun onTripPicked(trip: SimpleTrip, doOnClose: () -> Unit) {
        val root = pickedLabelPanel
        //wygaś/zaświeć górny panel i przydziel zaznaczonemu trasowi funkcje usuwania zaznaczenia
        onSelect()

        val categoryIcon = root.findViewById<CategoryIconProvider>(R.id.pttk_category_icon)
        val imageCategory = root.findViewById<ImageView>(R.id.item_category_icon)
        val subtitle = root.findViewById<TextView>(R.id.subtitle_text)
        val itemName = root.findViewById<TextView>(R.id.item_name)

        // The same label views serve trips, items and routes, so each pick sets both icon views'
        // visibility; otherwise a previous item's image could stay on screen.
        categoryIcon.isVisible = true
        imageCategory.isGone = true
        categoryIcon.createForItem(trip)
        itemName.text = trip.name
        val parsedSubtitle = trip.subtitle
        // A blank subtitle hides the view so a subtitle left over from an earlier pick does not
        // stay on screen.
        if (parsedSubtitle.isNotBlank()) {
            subtitle.isVisible = true
            subtitle.text = parsedSubtitle
        } else subtitle.isGone = true

        val xClose = root.findViewById<View>(R.id.top_label_close_button)
        // Setting a new listener replaces the old one, so only the latest pick's doOnClose runs;
        // it runs before the panels swap back.
        xClose.onClick {
            doOnClose()
            deselect()
        }
    }

    fun onItemPicked(item: SimpleItem, doOnClose: () -> Unit) {
        val root = pickedLabelPanel
        //wygaś/zaświeć górny panel i przydziel zaznaczonemu trasowi funkcje usuwania zaznaczenia
        onSelect()

        val categoryIcon = root.findViewById<CategoryIconProvider>(R.id.pttk_category_icon)
        val imageCategory = root.findViewById<ImageView>(R.id.item_category_icon)
        val subtitle = root.findViewById<TextView>(R.id.subtitle_text)
        val itemName = root.findViewById<TextView>(R.id.item_name)


        // Items show a category image loaded by categoryId into the plain ImageView instead of the
        // icon provider that trips and routes use.
        BaseDormerenApplication.imageManager.loadCategoryIcon(item.categoryId, imageCategory)

        categoryIcon.isGone = true
        imageCategory.isVisible = true
        itemName.text = item.name
        // Items never have a subtitle, so it is always hidden here.
        subtitle.isGone = true

        val xClose = root.findViewById<View>(R.id.top_label_close_button)
        xClose.onClick {
            doOnClose()
            deselect()
        }
    }

    /**
     * Returns to the search panel; when search mode is already on, it does nothing.
     */
    fun deselect() {
        onDeselect()
    }

    private fun onSelect() {
        // If the label is already showing, only its contents change and the animation is skipped.
        if (!searcherMode) return
        searcherMode = false
        // Slides the search panel up 70 pixels and fades it out over 500 ms, while the label
        // slides to 0 and fades in.
        searchPanel.animate().translationY(-70f).alpha(0f).setDuration(500).start()
        // The label starts gone (fragment_map), so it is shown before it fades in. The search
        // panel is made invisible only after the label's fade-in ends, so it fades out instead of
        // vanishing at once.
        pickedLabelPanel.isVisible = true
        pickedLabelPanel.animate().translationY(0f).alpha(1f).setDuration(500).withEndAction {
            searchPanel.isVisible = false
        }.start()
    }

    private fun onDeselect() {
        if (searcherMode) return
        searcherMode = true
        // Clears the previous query before the search panel reappears.
        searchPanel.text = ""
        searchPanel.isVisible = true
        // Gone once faded out, so its close button no longer covers the search panel.
        pickedLabelPanel.animate().translationY(-70f).alpha(0f).setDuration(500).withEndAction {
            pickedLabelPanel.isVisible = false
        }.start()
        searchPanel.animate().translationY(0f).alpha(1f).setDuration(500).start()

    }

    /**
     * True while the search panel is the visible one. onSelect and onDeselect flip it before
     * animating, so each acts only on a real change of mode.
     */
    var searcherMode: Boolean = true

    fun onSelectedRoute(selectedRoute: SelectedRoute, doOnClose: () -> Unit) {
        val root = pickedLabelPanel
        //wygaś/zaświeć górny panel i przydziel zaznaczonemu trasowi funkcje usuwania zaznaczenia
        onSelect()
        val categoryIcon = root.findViewById<CategoryIconProvider>(R.id.pttk_category_icon)
        val imageCategory = root.findViewById<ImageView>(R.id.item_category_icon)
        val itemSubtitle = root.findViewById<TextView>(R.id.subtitle_text)
        val itemName = root.findViewById<TextView>(R.id.item_name)

        categoryIcon.isVisible = true
        imageCategory.isGone = true

        categoryIcon.createForSelectedRoute(selectedRoute)
        itemName.text = selectedRoute.name

        val name = selectedRoute.name
        // A route with no subtitle gets an empty string, which the check below treats as blank.
        val subtitle = selectedRoute.subtitle?.wholeSubtitle ?: ""

        // The subtitle is also hidden when it only repeats the name. For example, a name "A" with
        // subtitle "A" shows a single line.
        if (subtitle.isNotBlank() && subtitle != name) {
            itemSubtitle.isVisible = true
            itemSubtitle.text = subtitle
        } else itemSubtitle.isGone = true
        val xClose = root.findViewById<View>(R.id.top_label_close_button)
        xClose.onClick {
            doOnClose()
            deselect()
        }
    }
}

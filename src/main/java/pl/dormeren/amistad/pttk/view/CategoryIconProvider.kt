/*
 * Shows one route-category icon inside this layout, tinted with a route's colours. Each public
 * entry point (a selected route, a list item, a colour param id or a ready ColorValue) resolves a
 * ColorValue and picks one show method. Starting from an id, it goes through
 * ApplicationSettings.paramIdToColorParser. Each show method hides every view in icons, then shows
 * and paints its own icon, so one icon is visible after a call. The icon views are inflated once,
 * when the instance is built, and reused by later calls.
 */
package pl.dormeren.amistad.pttk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import pl.norririo.framework.dormeren_framework.entities.abstractEntities.AbstractSimpleItem
import pl.norririo.library.viewUtilsLibrary.color.ColorValue
import pl.norririo.library.viewUtilsLibrary.showView
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.settings.ApplicationSettings
import pl.dormeren.amistad.pttk.settings.ConstPttkValues
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute

class CategoryIconProvider @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val inflater = LayoutInflater.from(context)
    /**
     * Each icon is inflated unattached and then added by also, so the lazy delegate both creates
     * the view and places it in this layout on first access.
     */
    val bikeIcon: View by lazy { inflater.inflate(R.layout.pttk_bike_icon, this, false).also { addView(it) } }
    val pedestrianIcon: View by lazy { inflater.inflate(R.layout.pttk_pedestrian_icon, this, false).also { addView(it) } }
    val educationalIcon: View by lazy { inflater.inflate(R.layout.pttk_educational_icon, this, false).also { addView(it) } }
    val otherIcon: View by lazy { inflater.inflate(R.layout.pttk_other_icon, this, false).also { addView(it) } }
    val gpxIcon: View by lazy { inflater.inflate(R.layout.pttk_other_icon, this, false).also { addView(it) } }
    val walkingIcon: View by lazy { inflater.inflate(R.layout.pttk_walk_icon, this, false).also { addView(it) } }
    val horseIcon: View by lazy { inflater.inflate(R.layout.pttk_horse_icon, this, false).also { addView(it) } }

    /**
     * Building this array reads each listed lazy property, so those six icons are inflated and
     * added while the view is constructed; the show methods hide exactly these views.
     */
    val icons = listOf(bikeIcon, pedestrianIcon, educationalIcon, otherIcon, walkingIcon, horseIcon).toTypedArray()


    /**
     * Only database routes carry a type and a colour param; any other route gets the generic icon
     * in the colour for param id 0.
     */
    fun createForSelectedRoute(selectedRoute: SelectedRoute) {
        if (selectedRoute is SelectedRoute.Database) {
            createForDatabaseSelectedRoute(selectedRoute)
        } else {
            showElseIcon(ApplicationSettings.paramIdToColorParser.invoke(0))
        }
    }

    private fun createForDatabaseSelectedRoute(selectedRoute: SelectedRoute.Database) {
        val color = ApplicationSettings.paramIdToColorParser.invoke(selectedRoute.colorParamId)
        when (selectedRoute.type) {
            SelectedRoute.Database.Type.BIKE -> {
                showBikeIcon(color)
            }
            SelectedRoute.Database.Type.PEDESTRIAN -> {
                showPedestrianIcon(color)
            }
            SelectedRoute.Database.Type.EDU -> {
                showEduIcon(color)
            }
            SelectedRoute.Database.Type.OTHER -> {
                showElseIcon(color)
            }
            SelectedRoute.Database.Type.WALKING -> {
                showWalkingIcon(color)
            }
            SelectedRoute.Database.Type.HORSE -> {
                showHorseIcon(color)
            }
        }
    }

    fun createForItem(item: AbstractSimpleItem) {
        // The colour param is stored as a Pair whose first element is the param id; if the
        // attribute is missing or is not a Pair, id 0 is used.
        val color = ApplicationSettings.paramIdToColorParser.invoke((item.customAttributes[ConstPttkValues.COLOR_PARAM.second] as? Pair<Int, *>)?.first
                ?: 0)
        showPedestrianIcon(color)
        // The sets are tested in order, so an id present in several takes the first match; for
        // example, an id in both the bike and walk sets shows the bike icon.
        when (item.categoryId) {
            in ConstPttkValues.BIKE_CATEGORY_IDS -> {
                showBikeIcon(color)
            }
            in ConstPttkValues.PEDESTRIAN_CATEGORY_IDS -> {
                showPedestrianIcon(color)
            }
            in ConstPttkValues.EDU_CATEGORY_IDS -> {
                showEduIcon(color)
            }
            in ConstPttkValues.HORSE_CATEGORY_IDS -> {
                showHorseIcon(color)
            }
            in ConstPttkValues.WALK_CATEGORY_IDS -> {
                showWalkingIcon(color)
            }
            else -> {
                showElseIcon(color)
            }
        }

    }

    private fun showHorseIcon(colorValue: ColorValue) {
        icons.forEach {
            it.visibility = View.GONE
        }
        horseIcon.showView()
        // The horse and walking icons paint themselves from the whole ColorValue instead of
        // through a background tint.
        findViewById<HorseIconView>(R.id.horse_paintable_view).draw(colorValue)
    }

    private fun showWalkingIcon(colorValue: ColorValue) {
        icons.forEach {
            it.visibility = View.GONE
        }
        walkingIcon.showView()
        findViewById<HalfPaintSquareView>(R.id.half_paintable_square_view).draw(colorValue)

    }

    private fun showElseIcon(colorValue: ColorValue) {
        icons.forEach {
            it.visibility = View.GONE
        }
        otherIcon.visibility = View.VISIBLE
        findViewById<HalfPaintView>(R.id.half_paintable_view).draw(colorValue)
    }

    private fun showEduIcon(colorValue: ColorValue) {
        icons.forEach {
            it.visibility = View.GONE
        }
        educationalIcon.visibility = View.VISIBLE
        val iconColor = colorValue.firstColor
        // The education and bike icons are tinted with the first colour only, so the second colour
        // of a two-colour value is dropped.
        paintToColor(iconColor, educationalIcon.findViewById(R.id.paintable_view))
    }

    private fun showBikeIcon(colorValue: ColorValue) {
        icons.forEach {
            it.visibility = View.GONE
        }
        bikeIcon.visibility = View.VISIBLE
        val iconColor = colorValue.firstColor
        paintToColor(iconColor, bikeIcon.findViewById(R.id.paintable_view))
    }

    private fun showPedestrianIcon(colorValue: ColorValue) {
        icons.forEach {
            it.visibility = View.GONE
        }
        pedestrianIcon.visibility = View.VISIBLE
        // A two-colour value tints the two halves separately; a single colour fills the first half
        // and leaves the second white, so Single(red) gives a red and white icon.
        when (colorValue) {
            is ColorValue.Double -> {
                paintToColor(colorValue.firstColor, pedestrianIcon.findViewById(R.id.paintable_view))
                paintToColor(colorValue.secondColor, pedestrianIcon.findViewById(R.id.paintable_second_view))
            }
            is ColorValue.Single -> {
                paintToColor(colorValue.firstColor, pedestrianIcon.findViewById(R.id.paintable_view))
                paintToColor(Color.WHITE, pedestrianIcon.findViewById(R.id.paintable_second_view))
            }
        }
    }

    /**
     * Both helpers use the generic icon, whatever category the colour belongs to.
     */
    fun createForParam(paramId: Int) {
        showElseIcon(ApplicationSettings.paramIdToColorParser.invoke(paramId))
    }

    fun createForColor(color: ColorValue) {
        showElseIcon(color)
    }

    private fun paintToColor(color: Int, paintableView: ImageView) {
        // The tint goes on the background, so the view's background drawable supplies the shape
        // and the colour state list paints it in every state.
        paintableView.backgroundTintList = ColorStateList.valueOf(color)
    }
}

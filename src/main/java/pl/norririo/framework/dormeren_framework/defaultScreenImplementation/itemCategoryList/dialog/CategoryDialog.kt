/*
 * Dialog listing the child categories of one category, built from the arguments stored by
 * putCategories. Each entry shows a child's name and carries its id, and a tap passes the tapped
 * view's id to the click handler. When a current category is stored, it supplies the title and an
 * icon loaded through the application's image manager. Subclasses can adjust the builder with
 * customizeDialog and can replace icon loading.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.itemCategoryList.legacy.OnCategoryClickHandler
import pl.norririo.framework.dormeren_framework.entities.ItemCategory
import pl.norririo.framework.dormeren_framework.extensions.getCategory
import pl.norririo.framework.dormeren_framework.extensions.getCategoryList
import pl.norririo.framework.dormeren_framework.extensions.putCategory
import pl.norririo.framework.dormeren_framework.extensions.putCategoryList
import pl.norririo.library.viewUtilsLibrary.dip

open class CategoryDialog : DialogFragment() {

    /**
     * Set by the caller; while it is null, taps do nothing.
     */
    var categoryClickHandler: OnCategoryClickHandler? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without arguments, a plain default dialog is returned.
        val arguments = arguments ?: return super.onCreateDialog(savedInstanceState)
        val categories = arguments.getCategoryList()
        val currentCategory = arguments.getCategory()

        // Names and ids come from the same list in the same order, so entry i shows child i's name
        // and carries its id.
        val dialog = MaterialDialog.Builder(requireContext())
                .items(categories.map { it.name })
                .itemsIds(categories.map { it.id }.toIntArray())
                .itemsCallback { dialog, view, which, text ->
                categoryClickHandler?.onCategoryClick(view.id)
        }

        if (currentCategory != null) {
            dialog.title(currentCategory.name)
            dialog.iconRes(R.drawable.notify_panel_notification_icon_bg)
            dialog.maxIconSize(60)
        }

        // customizeDialog runs before build, so the tweaks below are applied after any subclass
        // changes.
        return customizeDialog(dialog).build().apply {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

            // The icon is resized to 30×30 dp with an 8 dp end margin only while the fragment is
            // attached to an activity.
            if (activity != null) {
                iconView.layoutParams = LinearLayout.LayoutParams(dip(30), dip(30)).apply {
                    marginEnd = dip(8)
                }
            }

            // Passes null when there is no current category; loadIcon then skips loading.
            loadIcon(iconView,currentCategory?.id)
        }

    }

    /**
     * Icons are fitted inside the view and cached on disk with every strategy.
     */
    open val iconLoaderOptions: RequestOptions = RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

    open fun loadIcon(iconView: ImageView, id: Int?) {
        val activity = activity
        if (id != null && activity != null) {
            BaseDormerenApplication.imageManager.loadCategoryIcon(id, iconView, requestOptions = iconLoaderOptions)
        }
    }

    open fun customizeDialog(builder: MaterialDialog.Builder): MaterialDialog.Builder {
        return builder
    }

    /**
     * Replaces any existing arguments and returns this dialog, so it can be chained before
     * showing.
     */
    fun putCategories(category: ItemCategory, childCategories: List<ItemCategory>) = apply {
        arguments = Bundle().apply {
            putCategoryList(childCategories)
            putCategory(category)
        }
    }

}

/*
 * Builds the "navigate" row for an item detail screen. The row shows the position in geographic
 * coordinate format and, when clicked, opens a dialog for choosing a navigation method. The two
 * extension functions build the same InfoItem and differ only in their receiver. The
 * FragmentManager version shows FragmentChooseNavigationDialog on that manager, and the activity
 * version shows ActivityChooseNavigationDialog on its supportFragmentManager.
 */
package pl.dormeren.amistad.pttk.screen.place.detail

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import pl.norririo.library.info_pager_library.InfoItem
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.translationsLibrary.R as TranslationsLibraryR
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.v2.navigation.ActivityChooseNavigationDialog
import pl.dormeren.amistad.pttk.v2.navigation.FragmentChooseNavigationDialog
import pl.dormeren.amistad.pttk.v2.navigation.putLatLngAlt
import pl.dormeren.amistad.pttk.v2.navigation.putPointName

fun FragmentManager.navigationInfoItem(
        context: Context,
        itemPosition: LatLngAlt,
        itemName: String
): InfoItem {
    return InfoItem(
            icon = R.drawable.ic_navigation,
            title = context.getString(TranslationsLibraryR.string.navigate),
            subTitleSingleLine = itemPosition.toGeographicCoordinateFormat(),
            isVisibleChevron = true,
            onClickListener = {
                FragmentChooseNavigationDialog().also {
                    // The position and the point name are placed in the dialog's arguments before
                    // show, so the dialog can read both. Inside the click lambda, "this" is the
                    // receiving FragmentManager.
                    it.arguments = Bundle().putLatLngAlt(itemPosition).putPointName(itemName)
                }.show(this, "navigation_dialog")
            }
    )

}

fun AppCompatActivity.navigationInfoItem(
        context: Context,
        itemPosition: LatLngAlt,
        itemName: String
): InfoItem {
    return InfoItem(
            icon = R.drawable.ic_navigation,
            title = context.getString(TranslationsLibraryR.string.navigate),
            subTitleSingleLine = itemPosition.toGeographicCoordinateFormat(),
            isVisibleChevron = true,
            onClickListener = {
                ActivityChooseNavigationDialog().also {
                    // This is the same argument setup as the fragment version, and it uses the
                    // same "navigation_dialog" tag.
                    it.arguments = Bundle().putLatLngAlt(itemPosition).putPointName(itemName)
                }.show(supportFragmentManager, "navigation_dialog")
            }
    )

}

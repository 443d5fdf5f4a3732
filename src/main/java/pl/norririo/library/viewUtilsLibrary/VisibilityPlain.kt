package pl.norririo.library.viewUtilsLibrary

import android.view.View

/** Plain form of [View.showView]. */
fun showView(view: View) = view.showView()

/** Plain form of [View.hideView]. */
fun hideView(view: View) = view.hideView()

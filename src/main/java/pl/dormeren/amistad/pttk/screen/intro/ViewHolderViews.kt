package pl.dormeren.amistad.pttk.screen.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Plain form of [LayoutInflater.createViewHolderView] for callers that pass the inflater first.
 */
fun createViewHolderView(layoutInflater: LayoutInflater, layoutId: Int, parent: ViewGroup): View =
    layoutInflater.createViewHolderView(layoutId, parent)

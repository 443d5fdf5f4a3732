/*
 * Inflates a layout using the parent for layout params without attaching it, as list rows need.
 */
@file:JvmName("IntroViewHolderManagerKt")

package pl.dormeren.amistad.pttk.screen.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun LayoutInflater.createViewHolderView(layoutId: Int, parent: ViewGroup): View {
    return this.inflate(layoutId, parent, false)
}

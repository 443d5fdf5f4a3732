/*
 * Opens the detail screen of place 1005 against a fresh TrailServer for each test, and waits until
 * the first page of the photo pager has a drawable. It then clicks that page and checks the intent
 * that Robolectric records. Robolectric only records the activities that are started, so the test
 * builds the gallery by hand from that intent and checks its pager in turn.
 */
package pl.dormeren.amistad.pttk.screen.place.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.dormeren_framework.defaultScreenImplementation.gallery.DormerenGalleryActivity
import pl.norririo.framework.core_dormeren_framework.extensions.putItemId
import pl.norririo.library.photopager.R as PagerR
import pl.norririo.library.photo_gallery_library.R as GalleryR
import pl.dormeren.amistad.pttk.testing.startServerAndApp
import pl.dormeren.amistad.pttk.testing.waitFor
import server.TrailServer

/**
 * A place with a photo (job 16) shows it from the server in its pager, and a tap on it opens the
 * full-screen gallery with the place's photos.
 */
@RunWith(RobolectricTestRunner::class)
class PlacePhotosTest {

    private lateinit var server: TrailServer

    @Before
    fun start() {
        server = startServerAndApp()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun photoIsShownAndTapOpensTheGallery() {
        // Babia Kopa (1005), as the place list opens it
        val intent = Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity::class.java)
            .putExtras(Bundle().putItemId(1005))
        val activity = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()
        // This is a lambda, so each call looks the page up again. It yields null until the pager
        // has a first child that holds the photo view.
        val photo = { activity.findViewById<ViewPager>(PagerR.id.photo_pager)?.getChildAt(0)?.findViewById<ImageView>(PagerR.id.photo) }
        waitFor { photo()?.drawable != null }

        // The pager has one page because the place has one photo; the gallery pager below must
        // show the same count.
        assertEquals(1, activity.findViewById<ViewPager>(PagerR.id.photo_pager).adapter!!.count)
        assertNotNull(photo()!!.drawable)
        (photo()!!.parent as View).performClick()
        // Under Robolectric the click only queues this intent, and this call takes it off the
        // queue.
        val galleryIntent = shadowOf(activity).nextStartedActivity
        assertEquals(DormerenGalleryActivity::class.java.name, galleryIntent.component!!.className)
        val gallery = Robolectric.buildActivity(DormerenGalleryActivity::class.java, galleryIntent).setup().get()
        val pager = { gallery.findViewById<ViewPager>(GalleryR.id.view_pager) }
        // The gallery's adapter is not there straight after setup, so the count is read only once
        // one is set.
        waitFor { pager()?.adapter != null }
        assertEquals(1, pager()!!.adapter!!.count)
    }
}

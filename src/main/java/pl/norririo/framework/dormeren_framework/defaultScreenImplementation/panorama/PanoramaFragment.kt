/*
 * Shows a multimedia item as a panorama picture, optionally with markers. When settings enable
 * multimedia content, it queries the item's content record asynchronously and loads the picture.
 * Once the image has loaded, it parses the content as PanoramaData and places the markers. With
 * content disabled, or when the query fails, only the picture is shown.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.panorama

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.view.ViewCompat

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy


import pl.norririo.framework.core_database.DatabaseApplication
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.entities.Multimedia
import pl.norririo.framework.core_dormeren_framework.imageManager.ImageSize
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.dormeren_database.sqlBuilder.MultimediaContentSqlBuilder
import pl.norririo.framework.dormeren_framework.R
import pl.norririo.framework.dormeren_framework.repository.MultimediaContentRepository
import pl.norririo.library.panorama_view.PanoramaView
import pl.norririo.library.panorama_view.StatusListener
import pl.norririo.library.panorama_view.model.Marker
import pl.norririo.library.sqlbuilder.filter.options.FilterOption
import pl.norririo.library.state.ResponseState

class PanoramaFragment:ArgumentProcessorFragment(){
    /**
     * Looked up on every access rather than cached; requireView throws when the fragment has no
     * view, so this is usable only while the view exists.
     */
    private val panorama get() = ViewCompat.requireViewById<PanoramaView>(requireView(), R.id.panorama)

    override fun hasMultimedia(multimedia: Multimedia, savedInstanceState: Bundle?) {
        // The activity state is forced to success before the picture starts loading, not after.
        forceActivityState(ResponseState.SUCCESS)
        loadPanorama(multimedia)
    }

    fun loadPanorama(multimedia: Multimedia){
        // The same XXLARGE url is used on every path below, so content only adds markers and never
        // changes the picture.
        val urlPicture = UrlProvider.getItemPictureUrl(multimedia.id, ImageSize.XXLARGE)
        if (DatabaseApplication.settings.multimediaContentEnabled){
            // Builds a query for the content row whose id equals the multimedia id.
            MultimediaContentSqlBuilder()
                .withContent()
                .filterById {
                    FilterOption.EQ(it, multimedia.id)
                }
                .buildSqlAsync {
                    val disposable = MultimediaContentRepository()
                        .getAndConvertItem(it)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = {
                            panorama.setImage(urlPicture)
                        }, onSuccess = {
                            panorama.setImage(urlPicture, object: StatusListener {
                                // Markers are parsed only after the drawable loads, so they are
                                // placed onto an image that is already shown.
                                override fun onSuccess(drawable: Drawable) {
                                        val data = Gson().fromJson(it.content, PanoramaData::class.java)
                                    // The north offset is narrowed from Double to Float, and each
                                    // parsed marker is rebuilt from its name, x and y.
                                    panorama.setMarkers(data.northOffset.toFloat(), data.markers.map {
                                        Marker(it.name, it.x, it.y)
                                    })
                                }

                                override fun onError() {

                                }
                            })
                            if (it.id == 0) panorama.setImage(urlPicture)
                        })
                    // Added so this subscription is cleared along with the fragment's other
                    // subscriptions.
                    compositeDisposable.add(disposable)
                }
        } else {
            // With content disabled, no query runs and no markers appear.
            panorama.setImage(urlPicture)
        }
    }

    override val layoutId =R.layout.fragment_panorama
}

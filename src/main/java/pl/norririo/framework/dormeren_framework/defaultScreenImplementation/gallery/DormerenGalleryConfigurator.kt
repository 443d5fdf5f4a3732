/*
 * Passes gallery options to DormerenGalleryActivity through a Bundle. Writer stores a photo
 * provider under a private key and starts the activity with that bundle as extras. Reader reads
 * the provider back on the activity side. Both use the same companion key.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core_dormeren_framework.gallery.PhotoItemProvider

sealed class DormerenGalleryConfigurator {
    companion object {
        private const val PHOTO_PROVIDER_KEY = "photo_provider_key"
    }

    class Reader(bundle: Bundle?) {
        /**
         * Null when the bundle is null or has no provider, which makes the activity load photos by
         * ids.
         */
        val photoItemProvider: PhotoItemProvider? =
            bundle?.getParcelable<PhotoItemProvider>(PHOTO_PROVIDER_KEY)
    }

    /**
     * Call withPhotoProvider before start, since start copies the bundle into the intent at that
     * moment.
     */
    class Writer(private val bundle: Bundle = Bundle()) {

        fun withPhotoProvider(provider: PhotoItemProvider) {
            bundle.putParcelable(PHOTO_PROVIDER_KEY, provider)
        }

        fun start(context: Context) {
            val intent = Intent(context, DormerenGalleryActivity::class.java)
                .apply { putExtras(bundle) }
            context.startWithDefaultAnimation(intent)
        }
    }
}

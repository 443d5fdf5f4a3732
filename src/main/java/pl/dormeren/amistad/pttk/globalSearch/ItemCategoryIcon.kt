package pl.dormeren.amistad.pttk.globalSearch

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import io.reactivex.Single
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.framework.core_dormeren_framework.imageManager.UrlProvider
import pl.norririo.framework.dormeren_framework.entities.ItemCategory

/**
 * The category's icon, downloaded (or read from the image cache) as a drawable.
 */
fun ItemCategory.loadIcon(): Single<Drawable> =
    BaseDormerenApplication.imageManager.download(UrlProvider.getCategoryIconUrl(id))
        .map { BitmapDrawable(BaseDormerenApplication.application.resources, it) }

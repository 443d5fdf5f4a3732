/*
 * Panorama markers plus a north offset, filled by Gson from a multimedia content record.
 */
package pl.norririo.framework.dormeren_framework.defaultScreenImplementation.panorama

import pl.norririo.library.panorama_view.model.Marker

data class PanoramaData(val markers:List<Marker>, val northOffset:Double)

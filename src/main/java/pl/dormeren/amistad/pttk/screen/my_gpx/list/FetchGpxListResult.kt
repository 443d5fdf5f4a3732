/*
 * Wraps a list of GpxTrip values so they can be passed around as one result.
 */
package pl.dormeren.amistad.pttk.screen.my_gpx.list

import pl.dormeren.amistad.pttk.userrepository.gpx.entity.GpxTrip

class FetchGpxListResult(val trips: List<GpxTrip>)

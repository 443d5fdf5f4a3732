package pl.dormeren.amistad.pttk.screen.recorded_trip_list

import io.reactivex.Completable
import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.route.RouteRepository

/**
 * The recorder's repository, read as a function by the recorded trip list.
 */
fun RouteRecorder.Companion.getRepository(): RouteRepository = RouteRecorder.repository

/**
 * Deletes the route of a list row, whose id the trip list keeps as Int.
 */
fun RouteRepository.deleteRoute(id: Int): Completable = deleteRoute(id.toLong())

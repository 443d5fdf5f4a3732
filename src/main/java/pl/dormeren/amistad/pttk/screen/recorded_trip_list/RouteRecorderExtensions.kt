package pl.dormeren.amistad.pttk.screen.recorded_trip_list

import library.amistad.pl.recorder.RouteRecorder
import library.amistad.pl.recorder.route.RouteRepository

/**
 * The recorder's repository, read as a function by the recorded trip list.
 */
fun RouteRecorder.Companion.getRepository(): RouteRepository = RouteRecorder.repository

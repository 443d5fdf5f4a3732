/*
 * Holds the chosen photo so its latest value replays to each subscriber; an empty Optional means
 * no photo.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.create

import io.reactivex.subjects.BehaviorSubject
import java.io.File
import pl.norririo.framework.core_dormeren_framework.view_model.RxViewModel
import pl.dormeren.amistad.pttk.general.Optional

class CreateUserPlaceViewModel : RxViewModel() {

    val bugPhoto: BehaviorSubject<Optional<File>> = BehaviorSubject.create()

}

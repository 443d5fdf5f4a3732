package pl.dormeren.amistad.pttk.screen.my_gpx.add_gpx

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import pl.dormeren.amistad.pttk.userSpecificData.TripDurationCalculator
import pl.dormeren.amistad.pttk.userSpecificData.gpx.converter.GpxDataConverter
import pl.dormeren.amistad.pttk.userSpecificData.gpx.converter.PttkGpxDataConverter
import pl.dormeren.amistad.pttk.userSpecificData.gpx.parser.DocumentGpxParser

object AddGpxModule {

    /**
     * The import screen's view model, on the GPX repository, the document parser and the
     * converter that names and times the trip.
     */
    operator fun invoke() = module {
        single<GpxDataConverter> { PttkGpxDataConverter(TripDurationCalculator()) }
        viewModel { AddGpxViewModel(get(), DocumentGpxParser(), get()) }
    }
}

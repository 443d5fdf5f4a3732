/*
 * Builds a form that saves a user-defined place at the coordinates passed in the fragment
 * arguments, with a name, description and optional photo. The photo lives in the activity-scoped
 * view model's subject. Camera, gallery and remove actions push into it, and the subscription in
 * onViewCreated shows or hides the preview. Tapping add checks the name, reads the current photo,
 * saves through the repository and finishes the host activity once saving completes.
 */
package pl.dormeren.amistad.pttk.screen.planner.place.userPlaces.create

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import pl.norririo.framework.core_dormeren_framework.baseFragment.ArgumentProcessorFragment
import pl.norririo.framework.core_dormeren_framework.extensions.toLatLngAlt
import pl.norririo.framework.dormeren_framework.extensions.getLatLong
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.dormeren.extensions_rx.subscribeOrThrow
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.dormeren.amistad.pttk.R
import pl.dormeren.amistad.pttk.databinding.FragmentCreateSavedPlaceBinding
import pl.dormeren.amistad.pttk.general.Optional
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlace
import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository

class CreateUserPlaceFragment : ArgumentProcessorFragment() {

    override val layoutId: Int = R.layout.fragment_create_saved_place
    /**
     * Rebinds on every access, so it is only usable while the fragment's view exists.
     */
    private val binding get() = FragmentCreateSavedPlaceBinding.bind(requireView())

    private val viewModel: CreateUserPlaceViewModel by lazy {
        // Scoped to the host activity rather than the fragment, so the chosen photo outlives
        // fragment recreation.
        ViewModelProviders.of(activity as FragmentActivity).get(CreateUserPlaceViewModel::class.java)
    }

    /**
     * Null when no position is in the arguments; the label is then blank and the save falls back
     * to 0.0 for latitude and longitude.
     */
    private val latLng: LatLng? by lazy { arguments?.getLatLong() }

    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val userPlaceRepository: UserPlaceRepository by lazy { getKoinScope().get<UserPlaceRepository>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.location.text = latLng?.toLatLngAlt()?.toGeographicCoordinateFormat()

        // A BehaviorSubject replays its latest photo on subscribe, so a recreated view restores
        // its preview; an empty Optional hides the block.
        viewModel.bugPhoto.subscribeBy(
                onError = { throw it },
                onNext = {

                    if (it.isEmpty) {
                        binding.photoLayout.visibility = View.GONE
                    } else {
                        binding.photoLayout.visibility = View.VISIBLE
                        Glide.with(requireContext()).load(it.get()).into(binding.photo)
                    }
                }
        ).addTo(compositeDisposable)

        binding.takePhoto.onClick {
            viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until the user answers; the camera opens only if permission is granted.
                val cameraPermissionGranted = CoroutinePermissions.instance.requestCamera()
                if (cameraPermissionGranted) {
                    EasyImage.openCamera(this@CreateUserPlaceFragment, 0)
                } else {
                    this@CreateUserPlaceFragment.longToast(getString(pl.norririo.library.translationsLibrary.R.string.msg_require_camera))
                }
            }
        }

        binding.fromGallery.onClick {
            EasyImage.openGallery(this, 0)
        }

        // Each tap emits an empty Optional straight into the subject, which hides the preview.
        binding.remove.clicks()
                .map { Optional<File>(null) }
                .subscribe(viewModel.bugPhoto)



        // Only hides the error; clearing the field does not show it again, only a failed add does.
        compositeDisposable.add(binding.name.textChanges().subscribe {
            if (it.isNotEmpty()) {
                binding.nameError.visibility = View.GONE
            }
        })

        binding.add.onClick {



            if (binding.name.text.isNotEmpty()) {

                // The value is null if nothing was ever picked and empty after remove; both save
                // with a null photo path.
                val photo = viewModel.bugPhoto.value.let { if (it == null || it.isEmpty) null else it.get().absolutePath }

                val place = UserPlace(binding.name.text.toString(), binding.description.text.toString(), latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0, photo, true)
                // The finish runs on the main thread, and only after the save completes.
                userPlaceRepository.saveMyPlace(place)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOrThrow { requireActivity().finish() }
                        .addTo(compositeDisposable)
            } else {
                binding.nameError.visibility = View.VISIBLE
            }
        }

    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles results from both camera and gallery, since both launch with request code 0; the
        // cast needs an attached fragment.
        EasyImage.handleActivityResult(requestCode, resultCode, data, context as Activity, object : DefaultCallback() {
            override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                // A null file leaves the current photo unchanged.
                imageFile?.let {
                    viewModel.bugPhoto.onNext(Optional(it))
                }
            }
        })
    }

}

/*
 * Shows an orientation carousel or an info state, depending on what the presenter emits, and sends
 * OrientationCommand values for user actions. When the carousel emits UiEvents.Finish, the
 * fragment checks the camera permission and reports CameraGranted or CameraDenied. Back and phone
 * events from the info state become Back and Phone. Subscriptions are made before the interactor
 * and presenter start and Refresh is emitted. onDestroyView emits Refresh again, stops both and
 * clears the disposables.
 */
package com.brasanor.magalupay.modular.selfie.view

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import com.brasanor.component.orientationcarousel.view.OrientationCarouselComponent
import com.brasanor.components.infostate.InfoStateComponent

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import mz.base.BaseFragment
import mz.camera.CameraResult
import io.reactivex.rxkotlin.plusAssign
import mz.injection.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.orientation.OrientationCommand
import mz.orientation.OrientationInteractor
import mz.orientation.OrientationPresenter
import mz.orientation.OrientationView
import mz.orientation.OrientationViewModel
import mz.permission.Permission
import common.permission.PermissionChecker
import mz.permission.PermissionState
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.rx.RxProvider
import mz.selfie.R
import mz.subjects.ActionSubject
import mz.viewbinding.bind
import mz.viewutils.applyLogoStyle
import mz.viewutils.fadeOut
import mz.views.show
import mz.za.UiEvents

class OrientationFragment : BaseFragment(), HasAndroidInjector, OrientationView {

    override val output: ActionSubject<OrientationCommand> = ActionSubject.create()

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: OrientationInteractor

    @Inject
    lateinit var presenter: OrientationPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var permissionChecker: PermissionChecker

    private val topbar by bind<View>(R.id.toolbar)
    /**
     * Created lazily on first use, so one container holds every subscription, and the clear in
     * onDestroyView reaches all of them.
     */
    private val disposables by lazy { rxProvider.compositeDisposable() }
    private val carousel by bind<OrientationCarouselComponent>(R.id.orientation_carousel)
    private val infoState by bind<InfoStateComponent>(R.id.orientation_info_state)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_orientation, container, false)
    }

    override fun onAttach(context: Context) {
        AndroidInjection.inject(this)
        super.onAttach(context)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        disposables += presenter.output.subscribe(::render, LogUtil::e)
        // Only Finish events pass, and each is mapped to CameraResult.Requested, so the when runs
        // checkCameraPermission for every carousel finish.
        disposables += carousel.output.ofType(UiEvents.Finish::class.java).map<CameraResult> { CameraResult.Requested }.subscribe({ result ->
            when(result) {
                is CameraResult.Requested -> checkCameraPermission()
                is CameraResult.Captured -> result.value.also { photo -> output.onNext(OrientationCommand.Photo(photo)) }
            }
        }, LogUtil::e)
        // BackEvent and PhoneEvent become Back and Phone, and any other info-state event is
        // ignored.
        disposables += infoState.output.subscribe({ event ->
            when(event) {
                is PhoneValidationEvent.BackEvent -> { output.onNext(OrientationCommand.Back) }
                is PhoneValidationEvent.PhoneEvent -> { output.onNext(OrientationCommand.Phone) }
                else -> Unit
            }
        }, LogUtil::e)
        // Both components start after all three subscriptions exist, and Refresh is sent last so
        // its reply reaches render.
        interactor.start()
        presenter.start()
        output.onNext(OrientationCommand.Refresh)
    }

    override fun onDestroyView() {
        output.onNext(OrientationCommand.Refresh)
        interactor.stop()
        presenter.stop()
        // clear disposes the subscriptions but keeps the container usable, which matters because
        // the same lazy instance is reused if the view is created again.
        disposables.clear();
        super.onDestroyView()
    }

    private fun render(viewModel: OrientationViewModel) {
        when(viewModel) {
            is OrientationViewModel.Carousel -> activity?.let {
                infoState.fadeOut()
                viewModel.items?.also { items -> carousel.setModels(it, items) }
            }

            is OrientationViewModel.Info -> {
                // Info binds and shows the info component and leaves the carousel as it is.
                infoState.bind(viewModel.model)
                infoState.show()
            }
        }
    }

    /**
     * The back button emits Back, the logo gets the shared logo style, and the toolbar container's
     * background is made transparent.
     */
    private fun setupToolbar() {
        topbar.findViewById<ImageButton>(R.id.btn_back).setOnClickListener { output.onNext(OrientationCommand.Back) }
        topbar.findViewById<ImageView>(R.id.img_logo).applyLogoStyle()
        topbar.findViewById<ViewGroup>(R.id.toolbar_container).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun checkCameraPermission() {
        // Any PermissionState other than GRANTED is reported as CameraDenied.
        when(permissionChecker.check(Permission.CAMERA)) {
            PermissionState.GRANTED -> output.onNext(OrientationCommand.CameraGranted)
            else -> output.onNext(OrientationCommand.CameraDenied)
        }
    }
}

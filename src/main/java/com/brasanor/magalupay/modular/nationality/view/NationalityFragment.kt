/*
 * Runs a nationality selection screen: a checkbox group with a confirm button, plus loading and
 * info-state components, all driven by view models from the injected presenter. Input from the
 * checkbox group, the confirm button, the toolbar back button and the info state becomes
 * NationalityCommand values on output. The interactor and presenter are started in onViewCreated
 * and stopped in onDestroyView. A Reset command is sent both right after they start and just
 * before they stop.
 */
package com.brasanor.magalupay.modular.nationality.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.checkbox.CheckBoxGroupComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import dagger.android.HasAndroidInjector
import mz.androidsupportinjection.AndroidSupportInjection
import mz.base.BaseFragment
import com.brasanor.component.checkbox.CheckBoxGroup.Action as CheckBoxGroupAction
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.nationality.NationalityCommand
import mz.nationality.NationalityInteractor
import mz.nationality.NationalityPresenter
import mz.nationality.NationalityView
import mz.nationality.NationalityViewModel
import mz.nationalitymodel.NationalityContentModel
import mz.nationalityresources.R
import io.reactivex.rxkotlin.plusAssign
import mz.rx.RxProvider
import mz.subjects.PublishSubject
import mz.viewbinding.bind
import mz.dd.gone
import mz.viewextensions.invisible
import mz.viewext.visible

class NationalityFragment : BaseFragment(), HasAndroidInjector, NationalityView {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var rxProvider: RxProvider
    @Inject lateinit var presenter: NationalityPresenter
    @Inject lateinit var interactor: NationalityInteractor

    private val toolbarContainer by bind<ConstraintLayout>(R.id.toolbar_container)
    private val checkBoxGroup by bind<CheckBoxGroupComponent>(R.id.nationality_checkbox_group)
    private val loading by bind<MlLoadingComponent>(R.id.nationality_loading)
    private val infoState: InfoStateComponent by bind(R.id.nationality_info_state)
    private val confirmButton by bind<PrimaryButtonComponent>(R.id.nationality_confirm)

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
    /**
     * Commands leave only through this subject. Confirm clicks and any info-state command other
     * than BackEvent both emit Proceed, so a receiver cannot tell them apart.
     */
    override val output: PublishSubject<NationalityCommand> = PublishSubject.create()

    private val subscriptions get() = rxProvider.subscriptions()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_nationality, container, false)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Reset is sent first, before the interactor and presenter are stopped and the
        // subscriptions are cleared.
        output.onNext(NationalityCommand.Reset)
        interactor.stop()
        presenter.stop()
        subscriptions.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Presenter output, checkbox actions and info-state commands are all subscribed before
        // start, so emissions made while starting can reach their handlers. Each error is only
        // logged.
        subscriptions += presenter.output
            .subscribe(::render, LogUtil::e)

        subscriptions += checkBoxGroup.output
            .subscribe(::onCheckBoxGroupAction, LogUtil::e)

        subscriptions += infoState.output
            .subscribe(::onInfoStateCommand, LogUtil::e)

        confirmButton.setOnClickListener(::onConfirmClicked)

        interactor.start()
        presenter.start()

        // Reset, rather than Proceed as on the init loading screen, is the first command sent
        // after start.
        output.onNext(NationalityCommand.Reset)
    }

    private fun onCheckBoxGroupAction(
        action: CheckBoxGroupAction
    ) {
        // Only Select actions are forwarded, carrying the chosen id. Any other checkbox action is
        // dropped without a command.
        if (action is CheckBoxGroupAction.Select) {
            output.onNext(NationalityCommand.Selected(action.id))
        }
    }

    private fun onInfoStateCommand(command: PhoneValidationEvent) {
        // Mirrors the init loading mapping: BackEvent gives Back, and anything else gives Proceed,
        // the same command a confirm click sends.
        if (command is PhoneValidationEvent.BackEvent) {
            output.onNext(NationalityCommand.Back)
        } else {
            output.onNext(NationalityCommand.Proceed)
        }
    }

    private fun render(viewModel: NationalityViewModel) {
        // Each branch leaves one area showing. Content shows the checkbox group and button, while
        // InfoState and Loading hide both. A view model of any other type matches no branch and
        // changes nothing.
        when (viewModel) {
            is NationalityViewModel.Content -> renderContent(viewModel.value)
            is NationalityViewModel.InfoState -> renderInfoState(viewModel.value)
            is NationalityViewModel.Loading -> renderLoading(viewModel.value)
        }
    }

    private fun setupViews() {
        toolbarContainer.apply {
            findViewById<ImageButton>(R.id.btn_back)
                .setOnClickListener(::onBackClicked)

            findViewById<TextView>(R.id.title).apply {
                // Unlike the init loading toolbar, this one sets and shows a title and passes the
                // logo to gone rather than visible.
                text = getString(R.string.screen_title)
                visible(this)
            }
            gone(findViewById<View>(R.id.img_logo))
        }
    }

    private fun renderInfoState(model: InfoState.ComponentModel) {
        // Unlike the init loading screen, neither this nor renderLoading hides the keyboard before
        // switching components.
        infoState.bind(model)
        visible(infoState)
        invisible(checkBoxGroup)
        invisible(confirmButton)
        invisible(loading)
    }

    private fun renderLoading(model: LoadingModel) {
        loading.bindComponentModel(model)
        visible(loading)
        invisible(checkBoxGroup)
        invisible(confirmButton)
        invisible(infoState)
    }

    private fun renderContent(model: NationalityContentModel) {

        // A null checkBox keeps whatever model the group was last bound to, yet the group is still
        // made visible below. The button, by contrast, is rebound on every Content render.
        model.checkBox?.let {
            checkBoxGroup.bindModel(it)
        }

        confirmButton.bind(model.button)
        invisible(loading)
        visible(checkBoxGroup)
        visible(confirmButton)
        invisible(infoState)

    }

    private fun onConfirmClicked(view: View) {
        output.onNext(NationalityCommand.Proceed)
    }

    private fun onBackClicked(view: View) {
        output.onNext(NationalityCommand.Back)
    }
}

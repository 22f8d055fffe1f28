/*
 * A screen where the user edits a postal address: first a zip code field, then the full address
 * form. The injected presenter's output stream drives render, which switches between a full
 * loading view, an info state, the zip-code-only view and the filled form. User actions go out as
 * Command values on the BehaviorSubject output, and each field change carries an AddressModel
 * rebuilt from all widgets. onViewCreated subscribes to the presenter, starts the interactor and
 * presenter, binds inputs and emits Lifecycle; onDestroyView emits Lifecycle again, stops both and
 * clears subscriptions.
 */
package com.brasanor.magalupay.modular.updateaddress.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.InputTextComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.views.hide
import mz.viewextensions.invisible
import mz.views.show
import mz.eo.viewInject
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import mz.rx.RxProvider
import mz.base.BaseFragment
import mz.ky.R
import mz.m9.FormField
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.ny.Command
import mz.ny.Interactor
import mz.ny.Presenter
import mz.ny.Router
import mz.ny.Screen
import mz.ny.ViewState
import mz.loading.LoadingModel
import mz.ry.AddressModel
import mz.logging.LogUtil
import mz.uy.BrazilianStates
import dagger.android.HasAndroidInjector

class UpdateAddressFragment : BaseFragment(), HasAndroidInjector, Screen {

    private val toolbar: ConstraintLayout by viewInject(R.id.toolbar)

    /**
     * A BehaviorSubject replays its latest Command to each new subscriber, so a listener attaching
     * late still sees the last event.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<Command> = io.reactivex.subjects.BehaviorSubject.create<Command>()
    @Inject
    lateinit var interactor: Interactor
    @Inject
    lateinit var presenter: Presenter
    @Inject
    lateinit var router: Router
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * Resolved through rxProvider on every access, so it can only be read after injection in
     * onAttach.
     */
    private val rxSubscriptions: CompositeDisposable
        get() = rxProvider.compositeDisposable()

    /**
     * Each ViewState subtype maps to one render method; only ShowForm passes its forceUpdate flag
     * on.
     */
    private fun render(model: ViewState) {
        when (model) {
            is ViewState.ShowInfoState -> renderInfoState(model.infoState)
            is ViewState.ShowLoading -> renderLoading(model.loading)
            is ViewState.ShowZipCodeLoading -> renderZipCodeLoading(model.loading)
            is ViewState.ShowZipCodeField -> renderZipCodeField(model.field)
            is ViewState.ShowForm -> renderForm(model, model.forceUpdate)
        }
    }

    private fun bindInputs() {
        // Repeated commands equal to the previous one are dropped, so an unchanged zip code and
        // address are not sent again.
        rxSubscriptions += zipcode.output.map { Command.ZipCodeChanged(buildAddressModel(), zipcode.text) }.distinctUntilChanged()
            .subscribe(output::onNext, LogUtil::e)
        // Info state component events are translated into screen commands by mapCommand.
        rxSubscriptions += infoState.output.map(::mapCommand)
            .subscribe(output::onNext, LogUtil::e)

        rxSubscriptions += address.output.map { Command.FieldChanged(buildAddressModel()) }.subscribe(output::onNext, LogUtil::e)
        rxSubscriptions += district.output.map { Command.FieldChanged(buildAddressModel()) }.subscribe(output::onNext, LogUtil::e)

        rxSubscriptions += number.output.map { Command.FieldChanged(buildAddressModel()) }.subscribe(output::onNext, LogUtil::e)

        rxSubscriptions += additionalInfo.output.map { Command.FieldChanged(buildAddressModel()) }.subscribe(output::onNext, LogUtil::e)

        rxSubscriptions += city.output.map { Command.FieldChanged(buildAddressModel()) }.subscribe(output::onNext, LogUtil::e)

        // The state field is a dropdown, not an InputTextComponent, so only picking an item from
        // the list reports a change.
        state.setOnItemClickListener { _, _, _, _ -> output.onNext(Command.FieldChanged(buildAddressModel())) }
        zipCodeHelp.setOnClickListener { output.onNext(Command.ZipCodeHelp) }
        formAction.setOnClickListener { output.onNext(Command.Submit) }
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that the injected fields are set before the base
        // class handles attachment.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_update_address, container, false)
    }

    override fun onDestroyView() {
        // Lifecycle is sent while the subscriptions are still live, before the interactor and
        // presenter are stopped.
        output.onNext(Command.Lifecycle)
        interactor.stop()
        presenter.stop()
        // clear disposes the current subscriptions but leaves the composite usable, so a recreated
        // view can add new ones.
        rxSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupStateAdapter()
        // Subscribing before start means the states the presenter emits as it starts reach render.
        rxSubscriptions += presenter.output.subscribe(::render, LogUtil::e)
        interactor.start()
        presenter.start()
        bindInputs()

        // Sent last, once every input is bound and both collaborators are running.
        output.onNext(Command.Lifecycle)
    }

    private val loadingComponent: MlLoadingComponent by viewInject(R.id.loading_component)
    private val zipCodeLoadingComponent: MlLoadingComponent by viewInject(R.id.zipcode_loading)
    private val infoState: InfoStateComponent by viewInject(R.id.info_state)

    // Address Form
    private val zipcode: InputTextComponent by viewInject(R.id.zipcode)
    private val address: InputTextComponent by viewInject(R.id.address)
    private val number: InputTextComponent by viewInject(R.id.number)
    /**
     * Its change listener is first attached by setNoNumberChecked, so before the first form render
     * toggling it sends nothing.
     */
    private val noNumber: CheckBox by viewInject(R.id.no_number)
    private val additionalInfo: InputTextComponent by viewInject(R.id.additional_info)
    private val district: InputTextComponent by viewInject(R.id.district)
    private val state: AutoCompleteTextView by viewInject(R.id.state_field)
    private val city: InputTextComponent by viewInject(R.id.city)
    private val zipCodeHelp: GhostButtonComponent by viewInject(R.id.zipcode_help)
    private val zipCodeGroup: Group by viewInject(R.id.zipcode_group)
    private val formGroup: Group by viewInject(R.id.form_group)
    private val formAction: PrimaryButtonComponent by viewInject(R.id.form_action)

    private fun setupToolbar() {
        // Hides the logo, shows the screen title and makes the back button emit Back.
        toolbar.run {
            hide(findViewById<View>(R.id.img_logo))
            findViewById<TextView>(R.id.title)?.run {
                setText(R.string.update_address_title)
                show(this)
            }
            findViewById<View>(R.id.btn_back)?.let { it.setOnClickListener { output.onNext(Command.Back) } }
        }
    }

    /**
     * Reads every field's current contents; the state comes from the dropdown's text as a String.
     */
    private fun buildAddressModel() = AddressModel(
        zipcode = zipcode.text,
        address = address.text,
        number = number.text,
        noNumber = noNumber.isChecked,
        additionalInfo = additionalInfo.text,
        district = district.text,
        state = state.text.toString(),
        city = city.text
    )

    private fun setupStateAdapter() {
        // The dropdown suggestions are the list returned by BrazilianStates.states(), shown with
        // the item_update_state layout.
        val adapterState = ArrayAdapter(context, R.layout.item_update_state, BrazilianStates.states())
        state.setAdapter(adapterState)
    }

    private fun renderForm(model: ViewState.ShowForm, forceUpdate: Boolean) {
        // With filter set to false the text is set without filtering, so the suggestion list does
        // not pop up on a programmatic update.
        state.setText(model.state, false)
        // Unlike the other text fields, the zip code is bound without the forceUpdate flag.
        zipcode.bind(model.zipcode)
        address.bind(model.address, forceUpdate)
        district.bind(model.district, forceUpdate)
        number.bind(model.number, forceUpdate)
        additionalInfo.bind(model.additionalInfo, forceUpdate)
        city.bind(model.city, forceUpdate)
        // Goes through setNoNumberChecked so that restoring the checkbox does not clear the number
        // or emit a command.
        setNoNumberChecked(model.noNumber)
        formAction.bind(model.actionEnabled)

        show(zipCodeGroup)
        show(formGroup)

        hide(zipCodeLoadingComponent)
        hide(loadingComponent)
    }

    /**
     * Shows the info state in place of the loading view and the zip code group; the form group is
     * not touched here.
     */
    private fun renderInfoState(model: InfoState.ComponentModel) {
        hide(activity)
        infoState.bind(model)
        show(infoState)

        hide(loadingComponent)
        hide(zipCodeGroup)
    }

    private fun renderLoading(model: LoadingModel) {
        hide(activity)
        loadingComponent.bindComponentModel(model)
        show(loadingComponent)

        hide(infoState)
        hide(zipCodeGroup)
    }

    private fun renderZipCodeField(field: FormField) {
        // The error is shown only when the field value is empty, for example "" shows it and
        // "01310" does not.
        zipcode.bind(field, showError = field.value.isEmpty())
        hide(zipCodeLoadingComponent)
        invisible(formGroup)
        show(zipCodeGroup)

        hide(loadingComponent)
        hide(infoState)
    }

    /**
     * Only the zip-code spinner and the zip code group change here; the full loading view and the
     * info state keep their current visibility.
     */
    private fun renderZipCodeLoading(model: LoadingModel) {
        hide(activity)
        zipCodeLoadingComponent.bindComponentModel(model)
        show(zipCodeLoadingComponent)
        show(zipCodeGroup)
        invisible(formGroup)
    }

    /**
     * Toggling the checkbox either way empties the number field, then sends FieldChanged with the
     * cleared number.
     */
    private fun bindNoNumberCheckbox() {
        noNumber.setOnCheckedChangeListener { _, _ ->
            number.clearText()
            output.onNext(Command.FieldChanged(buildAddressModel()))
        }
    }

    private fun setNoNumberChecked(checked: Boolean) {
        with(noNumber) {
            // The listener is detached while isChecked is set in code, then reattached, so that
            // only user toggles trigger it.
            setOnCheckedChangeListener(null)
            isChecked = checked
            bindNoNumberCheckbox()
        }
    }

    /**
     * A PhoneEvent becomes Command.Phone, and any other info state event becomes Command.Back.
     */
    private fun mapCommand(command: PhoneValidationEvent) =
        when (command) {
            is PhoneValidationEvent.PhoneEvent -> Command.Phone
            else -> Command.Back
        }
}

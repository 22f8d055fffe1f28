/*
 * Shows a zip code sheet that checks the digits locally, looks the code up on the server and, on
 * success, stores the zip code and city in the session before closing. The fragment owns a
 * ViewModel whose events stream is what callers subscribe to. confirm runs the lookup on an I/O
 * thread and publishes Selected on the main thread. onDismiss publishes Dismissed only when no
 * successful lookup came first, and the answered flag links the two paths so a successful close is
 * not also reported as Dismissed.
 */
package app.location

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import com.brasanor.mlapp.MLApplication
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import mz.logging.LogUtil
import mz.session.SessionManager

/**
 * The sheet where the customer types a zip code: a zip code the server knows (ApiGee's v1/zipcode) is saved
 * in the session and reported as [LocationEvent.Selected]; closing without one reports [LocationEvent.Dismissed].
 */
class LocationBottomSheet : BottomSheetDialogFragment() {

    /** The sheet's outcome, for whoever opened it. */
    class ViewModel(private val sessionManager: SessionManager = SessionManager()) {
        private val events = PublishSubject.create<LocationEvent>()

        fun events(): Observable<LocationEvent> = events

        /** Looks the zip code (8 digits) up; a known one is saved and reported. */
        fun confirm(zipCode: String): Single<LocationEvent.Selected> = Single.fromCallable {
            // execute() blocks until the server answers, which is why the callable is subscribed
            // on Schedulers.io().
            val response = MLApplication.get().coreComponent().apigee().getZipcode(zipCode).execute()
            val address = response.body()?.objects
            // A failed response, or a body without objects, becomes an error, and the sheet shows
            // it as an invalid zip code. The typed code becomes the exception's message.
            if (!response.isSuccessful || address == null) throw IllegalArgumentException(zipCode)
            // The server's zip code is preferred, and the typed one is used when the answer gives
            // none.
            LocationEvent.Selected(address.zipcode ?: zipCode, address.city)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess {
            // These run after observeOn, so the session writes and the event happen on the main
            // thread, before the fragment's success callback dismisses the sheet.
            sessionManager.saveZipCode(it.zipCode())
            sessionManager.saveCity(it.city())
            events.onNext(it)
        }

        fun dismissed() = events.onNext(LocationEvent.Dismissed)
    }

    private val viewModel = ViewModel()
    private val disposables = CompositeDisposable()
    /**
     * Set only after a successful lookup, and onDismiss reads it to decide whether to report
     * Dismissed.
     */
    private var answered = false

    fun viewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(mz.resources.R.layout.location_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layout = view.findViewById<TextInputLayout>(mz.resources.R.id.zipcode_input_layout)
        val input = view.findViewById<EditText>(mz.resources.R.id.zipcode_input)
        val loading = view.findViewById<ProgressBar>(mz.resources.R.id.loading)
        // A zip code passed to newInstance prefills the field.
        arguments?.getString(ZIP_CODE)?.let { input.setText(it) }
        view.findViewById<Button>(mz.resources.R.id.continue_button).setOnClickListener {
            // Non-digits are dropped before the length check, so nine characters with one hyphen
            // leave eight digits and pass.
            val zipCode = input.text.toString().filter(Char::isDigit)
            if (zipCode.length != 8) {
                layout.error = getString(mz.resources.R.string.access_location_zipcode_invalid)
                return@setOnClickListener
            }
            loading.visibility = View.VISIBLE
            disposables.add(viewModel.confirm(zipCode).subscribe({
                answered = true
                dismiss()
            }, {
                LogUtil.e(it)
                loading.visibility = View.GONE
                layout.error = getString(mz.resources.R.string.access_location_zipcode_invalid)
            }))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pending lookups are disposed, so their callbacks no longer run against a closed sheet's
        // views.
        disposables.clear()
        if (!answered) viewModel.dismissed()
    }

    companion object {
        private const val ZIP_CODE = "zipCode"
        private const val SHOW_COACH_MARK = "showCoachMark"
        private const val CATEGORY = "category"
        private const val TITLE = "title"

        @JvmStatic
        fun newInstance(zipCode: String?, showCoachMark: Boolean, category: String?, title: String?) = LocationBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ZIP_CODE, zipCode)
                putBoolean(SHOW_COACH_MARK, showCoachMark)
                putString(CATEGORY, category)
                putString(TITLE, title)
            }
        }
    }
}

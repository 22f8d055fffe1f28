/*
 * Drives the profile screen from its refresh and save intents, merging both into the one state
 * stream that the view renders. Each kind runs under its own switchMap, so a new refresh drops a
 * running refresh and a new save drops a running save, but neither drops the other. Save states
 * carry the profile kept by updateProfile (null until it is first called), so the screen keeps its
 * data while saving and after a failed save.
 */
package mz.presentation

import com.brasanor.mlapp.account.profile.domain.ProfileRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import javax.inject.Inject
import mz.model.ProfileData
import mz.state.ProfileState

/**
 * The profile screen's presenter: each refresh loads the signed-in customer's data, each save sends it; the
 * screen gets a state for the start and for the end of each.
 */
class ProfilePresenter @Inject constructor(private val repository: ProfileRepository) {

    private val disposables = CompositeDisposable()
    private var profile: ProfileData? = null

    fun attach(view: ProfileView) {
        val loads = view.refreshIntent().switchMap {
            // A failed load gives a state with only the error and no profile.
            repository.load().toObservable()
                .map { ProfileState(basicProfile = it, dataLoaded = true) }
                .onErrorReturn { ProfileState(error = it) }
                .startWith(ProfileState(skeletonLoading = true))
        }
        val saves = view.saveIntent().switchMap { body ->
            repository.save(body).toObservable()
                .map { ProfileState(basicProfile = it, saved = true) }
                .onErrorReturn { ProfileState(basicProfile = profile, saved = false, error = it) }
                .startWith(ProfileState(basicProfile = profile, loading = true))
        }
        disposables.add(view.stateTransformer().apply(Observable.merge(loads, saves)))
    }

    /** The profile the screen shows now (kept for the states of a save). */
    fun updateProfile(data: ProfileData) {
        profile = data
    }

    /** A birth date typed as dd/MM/yyyy, as the server takes it (yyyy-MM-dd); null when it is no date. */
    fun formatBirthDate(text: String): String? = try {
        // Parses with the typed pattern and prints ISO, so "07/09/1985" becomes "1985-09-07";
        // surrounding spaces are trimmed, and "1985-09-07" itself gives null.
        LocalDate.parse(text.trim(), TYPED).format(DateTimeFormatter.ISO_LOCAL_DATE)
    } catch (e: DateTimeParseException) {
        null
    }

    fun release() = disposables.clear()

    companion object {
        private val TYPED = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }
}

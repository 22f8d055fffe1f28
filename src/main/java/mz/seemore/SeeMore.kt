/*
 * Wraps an Activity Result call to SeeMoreActivity. SeeMoreHandler registers a contract under a
 * fixed key, launch turns a SeeMoreRequest into the intent, and the parsed SeeMoreResult goes to
 * onResult. register must run before launch.
 */
package mz.seemore

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import com.brasanor.landingfilters.model.FilterBaseItemModel
import com.brasanor.landingfilters.seemore.view.SeeMoreActivity

/** A group's values to list in full, under its label. */
data class SeeMoreRequest(val values: List<FilterBaseItemModel>, val label: String)

/** The value chosen in the full list, if one was. */
class SeeMoreResult(private val selectedItem: FilterBaseItemModel?) {
    fun selectedItem() = selectedItem
}

/** Opens the full list of a group's values (SeeMoreActivity) and hands the value chosen there to [onResult]. */
class SeeMoreHandler(private val registry: ActivityResultRegistry, private val onResult: (SeeMoreResult?) -> Unit) {

    private var launcher: ActivityResultLauncher<SeeMoreRequest>? = null

    private val contract = object : ActivityResultContract<SeeMoreRequest, SeeMoreResult?>() {
        override fun createIntent(context: Context, input: SeeMoreRequest): Intent =
            SeeMoreActivity.createIntent(context, input.values, input.label)

        // Any result other than RESULT_OK gives null. An OK result without the extra gives a
        // SeeMoreResult whose selectedItem is null, so onResult must handle both cases.
        override fun parseResult(resultCode: Int, intent: Intent?): SeeMoreResult? =
            if (resultCode == Activity.RESULT_OK) SeeMoreResult(intent?.getParcelableExtra(ITEMS)) else null
    }

    fun register() {
        launcher = registry.register(KEY, contract, onResult)
    }

    fun launch(request: SeeMoreRequest) {
        // Before register, launch starts nothing and raises no error.
        launcher?.launch(request)
    }

    private companion object {
        const val KEY = "landing.filters.seeMore"
        // SeeMoreActivity answers with the chosen value under the key of the list it was given.
        const val ITEMS = "extra.see_more.items"
    }
}

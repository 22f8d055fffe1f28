/*
 * Renders the sheet twice and watches the item count of its RecyclerView body. A title and a
 * subtitle give two rows, and the next model, which has no content, must bring the count down to
 * zero rather than keep the earlier rows.
 */
package com.brasanor.foundation.component.bottomsheetinfo.custom

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet.ComponentModel
import com.brasanor.mlapp.testing.AppIdle
import mz.si.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The custom bottom sheet: its body shows the rows of the model it was last given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomBottomSheetComponentTest {

    @Test
    fun `a model with an empty body clears the rows of the one before`() {
        val sheet = CustomBottomSheetComponent(ApplicationProvider.getApplicationContext())
        val body = sheet.findViewById<RecyclerView>(R.id.recycler)
        sheet.render(ComponentModel(title = "Cashback", subtitle = "Ganhe 5% de volta"))
        // The rows are counted through the adapter and waited for with AppIdle, since the list can
        // be filled after render returns.
        AppIdle.until { body.adapter?.itemCount == 2 }

        sheet.render(ComponentModel())

        AppIdle.until({ body.adapter?.itemCount == 0 }, AppIdle.DEFAULT_TIMEOUT_MS)
    }
}

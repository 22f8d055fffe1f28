/*
 * Binds PixBankCardGroupComponent once with a title, two banks and the two texts for an empty
 * result. It then calls filter with several queries on that one instance and checks which of the
 * title, the bank list and the empty state are visible. A blank query brings everything back, so
 * each result depends on the current query alone.
 */
package com.brasanor.component.pix

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import mz.pixbank.PixBankGroupModel
import mz.pixbank.PixBankModel
import mz.resources.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The bank search of the pix transfer: it matches names whatever their accents and case, and says when nothing matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PixBankCardGroupComponentTest {

    private val group = PixBankCardGroupComponent(ApplicationProvider.getApplicationContext()).apply {
        bind(
            PixBankGroupModel(
                "Bancos", listOf(PixBankModel("Itaú Unibanco"), PixBankModel("Banco do Brasil")),
                "Nenhum banco encontrado", "Confira o nome do banco"
            )
        ) {}
    }

    private fun visibility(id: Int) = group.findViewById<View>(id).visibility

    @Test
    fun `a search matches a bank without regard to accents and case, and a blank one shows all`() {
        // In upper case and without the accent, the query still matches the first bank.
        group.filter("ITAU")
        assertEquals(View.GONE, visibility(R.id.empty))
        assertEquals(View.VISIBLE, visibility(R.id.banks_list))

        // A partial query with an accent matches too, so accents are ignored on both sides of the
        // comparison.
        group.filter("itá")
        assertEquals(View.GONE, visibility(R.id.empty))

        // A name that matches neither bank hides the title and the list and shows the empty state.
        group.filter("nubank")
        assertEquals(View.VISIBLE, visibility(R.id.empty))
        assertEquals(View.GONE, visibility(R.id.title))
        assertEquals(View.GONE, visibility(R.id.banks_list))

        // A query of only spaces counts as blank and shows all banks again.
        group.filter("  ")
        assertEquals(View.GONE, visibility(R.id.empty))
        assertEquals(View.VISIBLE, visibility(R.id.title))
    }
}

/*
 * Checks the rules the landing page keeps, in three ways. Two pages are opened with filter extras
 * and must report a screen title and a page path built from the filters and from the search or
 * title text. A selection id the backend has no list for must end in the connection-error view.
 * Toggling a filter value through FiltersPresenter must flip its selected flag and its counter,
 * which FiltersHandler.selectedFilters reads back. The first two tests drive the activity; the
 * last works on plain model objects and opens no screen.
 */
package com.brasanor.mlapp.landing.view;

import android.content.Intent;
import android.view.View;

import com.brasanor.landingfilters.model.FilterItemModel;
import com.brasanor.landingfilters.model.FiltersModel;
import com.brasanor.mlapp.filters.models.presentation.models.Filter;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.landing.FiltersHandler;
import mz.filterpresentation.FiltersPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the landing page and its filters rest on: page kinds, a list that can't load, choosing filter values. */
@RunWith(BackendTestRunner.class)
public class LandingPageRulesTest {

    private static LandingPageActivity open(Intent intent) {
        return AppDriver.start(intent).current();
    }

    private static Intent landing() {
        return new Intent(RuntimeEnvironment.getApplication(), LandingPageActivity.class);
    }

    @Test
    public void aSellerPageWinsOverASearchAndASubcategoryPageIsNamedByItsTitle() {
        // With a seller filter and a search both present, the seller kind decides the title. The
        // search text goes into the path lowercased, with its space turned into a hyphen:
        // "Geladeira Inox" becomes "geladeira-inox".
        ArrayList<Filter> seller = new ArrayList<>(Arrays.asList(new Filter("seller", "eletroshop")));
        LandingPageActivity sellerSearch = open(landing().putExtra(LandingPageActivity.EXTRA_FILTERS, seller)
                .putExtra(LandingPageActivity.EXTRA_FROM_SEARCH, "Geladeira Inox"));
        assertEquals("Busca Seller", sellerSearch.getScreenTitle());
        assertEquals("busca:seller:geladeira-inox", sellerSearch.getPagePath());

        // A categories filter plus a subcategories filter makes a subcategory page. The title
        // stays "Categoria", and the path takes the extra.title text slugged the same way:
        // "Geladeiras e Refrigeradores" becomes "geladeiras-e-refrigeradores".
        ArrayList<Filter> subcategory = new ArrayList<>(Arrays.asList(new Filter("categories", "ED"), new Filter("subcategories", "EDGE")));
        LandingPageActivity fridges = open(landing().putExtra(LandingPageActivity.EXTRA_FILTERS, subcategory)
                .putExtra("extra.title", "Geladeiras e Refrigeradores"));
        assertEquals("Categoria", fridges.getScreenTitle());
        assertEquals("subcategoria:geladeiras-e-refrigeradores", fridges.getPagePath());
    }

    @Test
    public void aListThatCantBeLoadedShowsTheConnectionError() {
        // The selection id names no list the backend knows, so loading fails.
        LandingPageActivity page = open(landing().putExtra(LandingPageActivity.EXTRA_SELECTION_ID, "no-such-selection"));
        View error = page.findViewById(app.landingpage.R.id.connection_error_view);
        // The test asserts nothing after this wait; the error view becoming visible is the whole
        // check.
        AppIdle.until(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFilterValueTappedTwiceIsChosenThenUnchosen() {
        // Both values start unselected and share the brand type; the first constructor argument is
        // left empty.
        FilterItemModel samsung = new FilterItemModel("", "Samsung", false, "Samsung (1)", "brand");
        FilterItemModel lg = new FilterItemModel("", "LG", false, "LG (1)", "brand");
        // Only the single "Marca" filter group with its two values matters; the other parts are
        // empty lists or null, enough to build the model.
        FiltersModel filters = new FiltersModel(
                new com.brasanor.landingfilters.model.MetaModel("1", null, new com.brasanor.landingfilters.model.PaginationModel(1, 2), null, null),
                new ArrayList<>(), null, null,
                Arrays.asList(new com.brasanor.landingfilters.model.FilterModel("Ver mais", "Marca", 0, 5, 30, Arrays.asList(samsung, lg))),
                null, new com.brasanor.landingfilters.model.QuickFiltersModel("", new ArrayList<>()), new ArrayList<>(), new ArrayList<>());

        // toggled returns a model, and the test reads only that result, so nothing here depends on
        // whether the input model changes.
        FiltersModel chosen = FiltersPresenter.toggled(filters, samsung);
        assertTrue(chosen.getFilters().get(0).getValues().get(0).isSelected());
        assertFalse(chosen.getFilters().get(0).getValues().get(1).isSelected());
        assertEquals(1, chosen.getFilters().get(0).getSelectedValuesCounter());
        // selectedFilters groups the chosen values by type: only Samsung appears, under brand.
        assertEquals("[Filter(type=brand, label=null, values=[Samsung], selected=true)]", FiltersHandler.selectedFilters(chosen).toString());

        // Toggling the same value on the chosen model unselects it: the counter goes back from 1
        // to 0 and no filter is selected.
        FiltersModel unchosen = FiltersPresenter.toggled(chosen, samsung);
        assertEquals(0, unchosen.getFilters().get(0).getSelectedValuesCounter());
        assertTrue(FiltersHandler.selectedFilters(unchosen).isEmpty());
    }
}

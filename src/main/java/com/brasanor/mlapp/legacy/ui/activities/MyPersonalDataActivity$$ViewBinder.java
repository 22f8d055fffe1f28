/*
 * Wires the personal-data screen's widgets and click handlers into MyPersonalDataActivity and
 * clears the widget fields again on unbind. bind first lets the BaseActivity binder handle its own
 * fields. It then looks up each required view in the source by resource id, casts it to the type
 * of the matching activity field and assigns it. Last, it attaches debounced click listeners that
 * forward the calendar, continue and retry clicks to the activity's handlers. unbind mirrors bind:
 * the parent first, then every field this class set goes back to null.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brasanor.mlapp.R;

/**
 * Generic in T so subclasses of MyPersonalDataActivity can reuse the same bindings.
 */
public class MyPersonalDataActivity$$ViewBinder<T extends MyPersonalDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup here, so fields declared on BaseActivity are bound first.
    super.bind(finder, target, source);

    View view;
    // viewToolbar is stored as a plain View with no cast, because the activity later finds the
    // Toolbar inside it itself.
    view = finder.findRequiredView(source, R.id.app_toolbar, "field 'viewToolbar'");
    target.viewToolbar = view;
    view = finder.findRequiredView(source, R.id.text_cpf, "field 'textViewCpf'");
    // castView checks that the found view fits the field's declared type; the quoted description
    // names the field in the error if the id is missing or the type does not match.
    target.textViewCpf = finder.castView(view, R.id.text_cpf, "field 'textViewCpf'");
    view = finder.findRequiredView(source, R.id.text_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.text_email, "field 'editEmail'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_name, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_rg, "field 'editRg'");
    target.editRg = finder.castView(view, R.id.edit_rg, "field 'editRg'");
    view = finder.findRequiredView(source, R.id.radio_sex, "field 'radioGroupSex'");
    target.radioGroupSex = finder.castView(view, R.id.radio_sex, "field 'radioGroupSex'");
    view = finder.findRequiredView(source, R.id.radio_m, "field 'radioM'");
    target.radioM = finder.castView(view, R.id.radio_m, "field 'radioM'");
    view = finder.findRequiredView(source, R.id.radio_f, "field 'radioF'");
    target.radioF = finder.castView(view, R.id.radio_f, "field 'radioF'");
    view = finder.findRequiredView(source, R.id.edit_cell_phone, "field 'editCellPhone'");
    target.editCellPhone = finder.castView(view, R.id.edit_cell_phone, "field 'editCellPhone'");
    view = finder.findRequiredView(source, R.id.edit_homephone, "field 'editHomePhone'");
    target.editHomePhone = finder.castView(view, R.id.edit_homephone, "field 'editHomePhone'");
    view = finder.findRequiredView(source, R.id.edit_date, "field 'editDate'");
    target.editDate = finder.castView(view, R.id.edit_date, "field 'editDate'");
    view = finder.findRequiredView(source, R.id.switch_promotion, "field 'switchPromotion'");
    target.switchPromotion = finder.castView(view, R.id.switch_promotion, "field 'switchPromotion'");
    view = finder.findRequiredView(source, R.id.personal_data_view, "field 'personalDataView'");
    target.personalDataView = finder.castView(view, R.id.personal_data_view, "field 'personalDataView'");
    view = finder.findRequiredView(source, R.id.connection_error_view, "field 'frameConnectionError'");
    target.frameConnectionError = finder.castView(view, R.id.connection_error_view, "field 'frameConnectionError'");
    // Views bound only for clicks are looked up but not kept in any field; the description names
    // the handler method instead.
    view = finder.findRequiredView(source, R.id.calendar, "method 'onCalendarClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot open the date picker
    // or password dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCalendarClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onContinueClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_try, "method 'onTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTryAgain(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the views and their listeners themselves are left as they are.
    target.viewToolbar = null;
    target.textViewCpf = null;
    target.editEmail = null;
    target.editName = null;
    target.editRg = null;
    target.radioGroupSex = null;
    target.radioM = null;
    target.radioF = null;
    target.editCellPhone = null;
    target.editHomePhone = null;
    target.editDate = null;
    target.switchPromotion = null;
    target.personalDataView = null;
    target.frameConnectionError = null;
  }
}

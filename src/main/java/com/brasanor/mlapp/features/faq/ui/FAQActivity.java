/*
 * Shows the FAQ screen. onCreate injects the presenter, binds this activity to it as the view,
 * sets up the toolbar and an empty adapter, then asks for the questions. The presenter drives the
 * UI through Func1s that RxUi.uiFunction builds, each turning an Observable into a Subscription.
 * Loaded models are appended to the adapter, and displayResults then refreshes the list and
 * appends the phone footer. Error, unavailable and slow network all show one indefinite Snackbar
 * whose retry fetches again.
 */
package com.brasanor.mlapp.features.faq.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.dagger.components.PresentersInjector;
import com.brasanor.mlapp.features.faq.presentation.FAQPresenter;
import com.brasanor.mlapp.features.faq.presentation.FAQView;
import com.brasanor.mlapp.features.faq.presentation.FAQViewModel;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.utils.Unit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class FAQActivity extends BaseActivity implements FAQView {

	@Inject FAQPresenter presenter;

	@Bind(R.id.listview_faq) ExpandableListView faqListView;
	@Bind(R.id.root) View screenRoot;
	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.connection_error_view) FrameLayout frameConnectionError;
	@Bind(R.id.progress_faq) ProgressBar progress;

	private FAQAdapter adapter;
	PresentersInjector presenters;

	public static Intent launchFrom(Context context) {
		return new Intent(context, FAQActivity.class);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_faq;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before presenter.bind, because presenter stays null until the injector fills
		// it.
		injectDependencies();
		presenter.bind(this);

		// The error frame starts hidden; only showEmptyState makes it visible.
		frameConnectionError.setVisibility(View.GONE);

		TrackerManager.getInstance().trackScreen(this, "Perguntas Frequentes");

		setupToolbar();
		// The adapter is attached before the fetch, so models arriving through onQuestionsLoaded
		// have somewhere to go.
		adapter = new FAQAdapter(this);
		faqListView.setAdapter(adapter);
		requestFAQ();
	}

	@Override
	protected void onDestroy() {
		// Detaches this view from the presenter, pairing with bind in onCreate, and drops the
		// injector component.
		presenter.unbind();
		presenters = null;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is the up arrow enabled in setupToolbar and closes the screen; any other item goes
		// to the base handler, whose result is returned.
		boolean retorno = true;

		if (item.getItemId() == android.R.id.home) {
			finish();
		} else {
			retorno = super.onOptionsItemSelected(item);
		}

		return retorno;
	}

	@Override
	public Func1<Observable<FAQViewModel>, Subscription> onQuestionsLoaded() {
		// adapter.add(FAQViewModel) appends without notifying the list; displayResults, passed as
		// the second callback, performs the refresh.
		return RxUi.uiFunction(faqViewModel -> adapter.add(faqViewModel), () -> displayResults());
	}

	@Override
	public Func1<Observable<Unit>, Subscription> showEmptyState() {
		return RxUi.uiFunction(unused -> frameConnectionError.setVisibility(View.VISIBLE));
	}

	@Override
	public Func1<Observable<Unit>, Subscription> hideEmptyState() {
		return RxUi.uiFunction(unused -> frameConnectionError.setVisibility(View.GONE));
	}

	@Override
	public Func1<Observable<Unit>, Subscription> showLoading() {
		return RxUi.uiFunction(unused -> progress.setVisibility(View.VISIBLE));
	}

	@Override
	public Func1<Observable<Unit>, Subscription> hideLoading() {
		return RxUi.uiFunction(unused -> progress.setVisibility(View.GONE));
	}

	@Override
	public Func1<Observable<Unit>, Subscription> networkError() {
		// networkError, networkUnavailable and networkSlow all end in the same Snackbar.
		return RxUi.uiFunction(unused -> reportNetworkError());
	}

	@Override
	public Func1<Observable<Unit>, Subscription> networkUnavailable() {
		return RxUi.uiFunction(unused -> reportNetworkError());
	}

	@Override
	public Func1<Observable<Unit>, Subscription> networkSlow() {
		return RxUi.uiFunction(unused -> reportNetworkError());
	}

	private void injectDependencies() {
		// Gets the presenters component from the application, which fills the @Inject presenter
		// field.
		presenters = MLApplication.get().coreComponent().presenters();
		presenters.inject(this);
	}

	private void setupToolbar() {
		toolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.toolbar_title_faq);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	private void requestFAQ() {
		presenter.fetchQuestions();
	}

	/**
	 * Refreshes the list for items that were added silently. It inflates the footer with the list
	 * as parent but not attached, so the list supplies only layout params. The phone view then
	 * opens the dialler with the support number.
	 */
	final void displayResults() {
		adapter.notifyDataSetChanged();
		View listFooter = LayoutInflater.from(this).inflate(R.layout.list_footer_faq, faqListView, false);
		ButterKnife.findById(listFooter, R.id.sac_phone_view)
				.setOnClickListener(v -> Intents.callDialler(FAQActivity.this, getString(R.string.label_phone_sac)));
		faqListView.addFooterView(listFooter);
	}

	private void reportNetworkError() {
		// LENGTH_INDEFINITE keeps the bar on screen until the retry action dismisses it; that
		// action then requests the questions again through the presenter.
		Snackbar error = Snackbar.make(screenRoot, R.string.error_networking, Snackbar.LENGTH_INDEFINITE);

		error.setAction(R.string.try_again, v -> {
			error.dismiss();
			requestFAQ();
		});

		error.show();
	}
}

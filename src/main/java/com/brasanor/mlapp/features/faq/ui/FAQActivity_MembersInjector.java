/*
 * Fills a FAQActivity's presenter field from a Provider. injectMembers throws NullPointerException
 * for a null activity and otherwise assigns provider.get(). The static injectPresenter does the
 * same assignment without the null check.
 */
package com.brasanor.mlapp.features.faq.ui;

import com.brasanor.mlapp.features.faq.presentation.FAQPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQActivity_MembersInjector implements MembersInjector<FAQActivity> {
	private final Provider<FAQPresenter> presenterProvider;

	public FAQActivity_MembersInjector(Provider<FAQPresenter> presenterProvider) {
		// This check runs only when JVM assertions are enabled; otherwise a null provider is
		// accepted here.
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<FAQActivity> create(Provider<FAQPresenter> presenterProvider) {
		return new FAQActivity_MembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(FAQActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			instance.presenter = this.presenterProvider.get();
		}
	}

	public static void injectPresenter(FAQActivity instance, Provider<FAQPresenter> presenterProvider) {
		instance.presenter = presenterProvider.get();
	}
}

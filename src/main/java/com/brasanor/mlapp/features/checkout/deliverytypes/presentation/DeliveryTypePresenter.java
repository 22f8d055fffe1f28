/*
 * Loads the delivery options of one basket package, drives a DeliveryTypeView through its loading,
 * empty and list states, then routes the user's pick to the next screen. bind must come before
 * fetchDeliveryTypes, which calls the view at once. Each emitted option is appended to
 * deliveryTypes. Completion or error then updates the view only while one is bound. The same list
 * later serves onDeliveryTypeSelected, so positions must follow the order in which options were
 * emitted.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.presentation;

import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryInformation;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.RetrieveDeliveryType;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Singleton public class DeliveryTypePresenter {

  /**
   * The ids the review gives a pickup in store ("2") and a scheduled delivery ("3").
   */
  static final String DELIVERY_TYPE_PICKUP_STORE = "2";
  static final String DELIVERY_TYPE_SCHEDULED = "3";

  private DeliveryTypeView view;
  private RetrieveDeliveryType useCase;
  /**
   * Defaults to the immediate scheduler for the one-argument constructor, so results are handled
   * on the emitting thread. The injected constructor replaces it with the factory's scheduler.
   */
  private Scheduler scheduler = Schedulers.immediate();
  private Subscription subscription;
  /**
   * Cleared at each fetch and filled as options arrive. The view receives a copy, so later clears
   * do not change what it already shows.
   */
  private final List<DeliveryInformation> deliveryTypes = new ArrayList<>();

  public DeliveryTypePresenter(RetrieveDeliveryType useCase) {
    this.useCase = useCase;
  }

  @Inject public DeliveryTypePresenter(UISchedulerFactory factory, RetrieveDeliveryType useCase) {
    this.scheduler = factory.create();
    this.useCase = useCase;
  }

  public void bind(DeliveryTypeView view) {
    this.view = view;
  }

  public void unbind() {
    this.view = null;
    // Cancels a running fetch so its callbacks stop. Any callback that still ran would find view
    // null and do nothing.
    if (this.subscription != null && !this.subscription.isUnsubscribed()) {
      this.subscription.unsubscribe();
    }
  }

  public void fetchDeliveryTypes(String basketId, String zipcode, int packageId) {
    view.showLoadingContent();
    deliveryTypes.clear();
    subscription = useCase.execute(basketId, zipcode, String.valueOf(packageId))
        .observeOn(scheduler)
        .subscribe(deliveryTypes::add, this::notifyError, this::notifyResults);
  }

  private void notifyResults() {
    if (view != null) {
      if (deliveryTypes.isEmpty()) {
        view.showEmptyState();
      } else {
        view.hideEmptyState();
        view.showDeliveryTypes(new ArrayList<>(deliveryTypes));
      }
      view.hideLoading();
    }
  }

  /**
   * The throwable is dropped, and an error looks exactly like a reply with no options.
   */
  private void notifyError(Throwable throwable) {
    if (view != null) {
      view.showEmptyState();
      view.hideLoading();
    }
  }

  public void onDeliveryTypeSelected(int position) {
    // position indexes the list as last loaded. For example, with ids "1", "3", "2", position 1
    // gives "3" and opens scheduled delivery. Any id other than "2" or "3" counts as conventional
    // delivery.
    String id = deliveryTypes.get(position).id();
    if (DELIVERY_TYPE_SCHEDULED.equals(id)) {
      view.openScheduledDelivery();
    } else if (DELIVERY_TYPE_PICKUP_STORE.equals(id)) {
      view.openPickupStores();
    } else {
      view.confirmConventionalDelivery();
    }
  }
}

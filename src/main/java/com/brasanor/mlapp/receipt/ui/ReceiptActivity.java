/*
 * Shows the order confirmation for the receipt passed in the launching intent and sends the user
 * on from there. onCreate injects dependencies, binds the list and progress views, reads the
 * receipt, builds the adapter, saves a dated bankslip and fires a checkout request. Rows push
 * ReceiptEvent values into eventSubject, and handleEvent turns each into a copy, download,
 * tracking or navigation step. Both the system back and the toolbar back go through handleExit,
 * which shows the rating dialog when RatingStore asks for it and otherwise opens home. Snackbars
 * for receipt links keep their action in pendingAction until onPause clears it.
 */
package com.brasanor.mlapp.receipt.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.checkout.model.BasketProduct;
import com.brasanor.component.toolbar.MlToolbarView;
// The session holds this customer type (bean), not base/bean's.
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.base.legacy.ui.fragments.DialogData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import mz.action.ActionHandler;
import mz.adapter.ReceiptAdapterBuilder;
import mz.analytics.Analytics;
import mz.auth.AuthSource;
import mz.bankapp.Bank;
import mz.bankslip.BankslipSaver;
import mz.base.BaseActivity;
import mz.cart.CartRepository;
import mz.checkout.CheckoutProduct;
import mz.checkout.CheckoutRequest;
import mz.config.UrlConfig;
import mz.dialog.DialogHelper;
import mz.disclaimer.DisclaimerType;
import mz.discount.DiscountCalculator;
import mz.event.ReceiptEvent;
import mz.event.ReceiptEventFactory;
import mz.image.ProductImageLoader;
import mz.logging.LogUtil;
import mz.model.ReceiptBankslip;
import mz.model.ReceiptProduct;
import mz.navigation.BackPressHandler;
import mz.order.OrderReceipt2;
import mz.order.ReceiptAction;
import mz.order.ReceiptLink;
import mz.order.ReceiptLinkView;
import mz.context.ContextWrapper2;
// The theme provider of the screen's messages, under the name the snackbars use.
import mz.wrapper.RatingPreferences;
import mz.price.PriceFormatter;
import mz.rating.RatingDialogFragment;
import mz.ratingstore.RatingStore;
import mz.receipt.PaymentMethod;
import mz.receipt.R;
import mz.receipt.ReceiptUtils;
import mz.adapter.AdapterProvider;
import mz.repository.CheckoutRepository;
import mz.router.ScreenRouter;
import mz.session.SessionManager;
import mz.settings.Settings;
import app.snackbar.SnackbarBuilder;
import mz.snackbar.SnackbarHelper;
import mz.toolbar.BackNavigationListener;
import mz.toolbar.ToolbarConfig;
import mz.tracking.TrackerManager;
import mz.utils.KeyboardUtils;

/**
 * Implementing BackPressHandler and BackNavigationListener routes both back paths into handleExit,
 * and ReceiptLinkView lets receipt links appear as snackbars.
 */
public class ReceiptActivity extends BaseActivity implements BackPressHandler, BackNavigationListener, ReceiptLinkView {

  /**
   * Carries row events from the adapter to handleEvent; a PublishSubject does not replay, so
   * events sent before observeEvents subscribes are lost.
   */
  private final io.reactivex.subjects.PublishSubject<ReceiptEvent> eventSubject = io.reactivex.subjects.PublishSubject.create();
  /**
   * Stays null when the intent has no extra.receipt, and setupList then builds nothing.
   */
  OrderReceipt2 receipt;
  RecyclerView recyclerView;
  ProgressBar progressBar;
  TrackerManager tracker;
  ProductImageLoader imageLoader;
  SessionManager sessionManager;
  Settings settings;
  /**
   * Decides through isRatingRequired whether leaving shows the rating dialog, and records the
   * answer through setShown.
   */
  RatingStore ratingPreferences;
  ScreenRouter navigator;
  /**
   * Passed with actionHandler to every snackbar this screen builds.
   */
  RatingPreferences linkRouter;
  ActionHandler actionHandler;
  PriceFormatter priceFormatter;
  CheckoutRepository checkoutRepository;
  DiscountCalculator discountCalculator;
  ReceiptEventFactory receiptAction;
  CartRepository cartRepository;
  BankslipSaver bankslipSaver;
  /**
   * Created only when a receipt is present.
   */
  private AdapterProvider adapter;
  /**
   * Holds the event subscription and the checkout call, so onDestroy ends both together.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Replaced on each showRatingDialog and found again by tag after recreation, so a click always
   * dismisses the instance that is on screen.
   */
  private RatingDialogFragment ratingDialog;
  /**
   * Last action shown by showReceiptAction; with it cleared, a pending-link callback with finalize
   * set shows nothing, since showReceiptAction ignores null.
   */
  private ReceiptAction pendingAction;

  public ReceiptActivity() {
    super(R.layout.activity_receipt);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(new ContextWrapper2(newBase, null));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before ratingPreferences.init and every later use of an injected
    // field.
    dagger.android.AndroidInjection.inject(this);
    bindViews();
    ratingPreferences.init(null);
    setupToolbar();

    // Without this extra, receipt stays null and the list, event subscription and checkout request
    // are all skipped.
    if (getIntent().hasExtra("extra.receipt")) {
      receipt = (OrderReceipt2) getIntent().getSerializableExtra("extra.receipt");
    }

    setupList();
    persistBankslip();
    Analytics.INSTANCE.start();
    // Dialogs the system restored with the screen answer to this one.
    ratingDialog = (RatingDialogFragment) getSupportFragmentManager().findFragmentByTag(RatingDialogFragment.TAG);
    if (ratingDialog != null) ratingDialog.setListener(createRatingClickListener());
    DialogHelper permissionDialog = (DialogHelper) getSupportFragmentManager().findFragmentByTag(DialogHelper.TAG.get());
    if (permissionDialog != null) permissionDialog.setOnPositive(this::requestStoragePermission);
  }

  @Override
  protected void onDestroy() {
    // Disposing stops event handling and drops any checkout result that has not arrived yet.
    disposables.dispose();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // A pending link tapped after the user returns therefore finds no action to show.
    pendingAction = null;
    SnackbarBuilder.dismissAll();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ReceiptFiles.handlePermissionResult(this, requestCode, grantResults);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Hides the spinner that saveBankslip turns on before it starts a download.
    progressBar.setVisibility(View.GONE);
    tracker.trackScreen("Pedido concluido");
  }

  @Override
  public void onBackPressed() {
    handleExit();
  }

  @Override
  public void onBackRequested() {
    handleExit();
  }

  @Override
  public void showReceiptLink(ReceiptAction action, ReceiptLink receiptLink) {
    // A link shows a snackbar whose callback shows the action; with no link but an action, the
    // action snackbar appears at once; with neither, nothing is shown.
    if (receiptLink != null) {
      SnackbarHelper.Builder.create(this, linkRouter, actionHandler).setCallback(ctx -> showReceipt(action, ctx)).setText(receiptLink.getLabel()).show();
    } else if (action != null) {
      showReceiptAction(action);
    }
  }

  @Override
  public void showPendingReceiptLink(ReceiptLink receiptLink, boolean finalize) {
    // Without a link nothing is shown; with one, the callback shows pendingAction only when
    // finalize is true.
    if (receiptLink != null) {
      SnackbarHelper.Builder.create(this, linkRouter, actionHandler).setCallback(ctx -> showPendingReceipt(finalize, ctx)).setText(receiptLink.getLabel()).show();
    }
  }

  void openWebView(String url) {
    // The page opens in the app's own web view.
    startActivity(com.brasanor.mlapp.legacy.ui.activities.WebViewActivity.launchIntent(this, url, "", null));
  }

  void showStoragePermissionDialogForRequest() {
    // The positive button requests storage permission, and the tag lets onCreate find the dialog
    // again after recreation.
    DialogHelper.newInstance(new DialogData(R.string.permission_alert_title,
            R.string.permission_alert_write_external_description,
            R.string.permission_alert_positive,
            R.string.permission_alert_negative),
        this::requestStoragePermission).show(getSupportFragmentManager(), DialogHelper.TAG.get());
  }

  private void showPendingReceipt(boolean finalize, Context ctx) {
    if (finalize) {
      showReceiptAction(pendingAction);
    }
  }

  private void showReceipt(ReceiptAction action, Context ctx) {
    showReceiptAction(action);
  }

  private void observeEvents() {
    // Subscribes once per setupList call, which runs once per onCreate that has a receipt.
    disposables.add(eventSubject.subscribe(this::handleEvent));
  }

  private void handleEvent(ReceiptEvent event) {
    // Event types not matched by any branch are ignored.
    if (event instanceof ReceiptEvent.CopyBarcode) {
      copyBarcode();
    } else if (event instanceof ReceiptEvent.SaveBankslip) {
      saveBankslip();
    } else if (event instanceof ReceiptEvent.OpenOrders) {
      openOrders();
    } else if (event instanceof ReceiptEvent.OpenThirdPartyApp) {
      ReceiptEvent.OpenThirdPartyApp deepeningEvent = (ReceiptEvent.OpenThirdPartyApp) event;
      openThirdPartyApp(deepeningEvent.getBank());
    } else if (event instanceof ReceiptEvent.PrintReceipt) {
      ReceiptEvent.PrintReceipt deepeningEvent = (ReceiptEvent.PrintReceipt) event;
      trackPrinting(deepeningEvent.getBankslips());
    } else if ((event instanceof ReceiptEvent.OpenWallet)) {
      openWallet();
    } else if ((event instanceof ReceiptEvent.ActivateAccount)) {
      openActivation();
    } else if(event instanceof ReceiptEvent.CopyPixCode) {
      ReceiptEvent.CopyPixCode copyPixCode = (ReceiptEvent.CopyPixCode) event;
      copyPixCode(copyPixCode.getCode(), copyPixCode.getDisclaimerType());
    }
  }

  private void copyBarcode() {
    // Reads only the first item's bankslip; a null or empty barcode number is neither tracked nor
    // copied.
    String barcodeNumber = receipt.getItems().get(0).getBankslip().getBarcodeNumber();

    if (!(barcodeNumber == null || barcodeNumber.isEmpty())) {
      tracker.trackEvent("Pedido concluido", "Copiar cod de barras", "");
      copyToClipboard(barcodeNumber);
    }
  }

  private void copyPixCode(String code, DisclaimerType disclaimerType) {

    // Only the PIX disclaimer type is tracked, but the code is copied for every type.
    if (disclaimerType == DisclaimerType.PIX) {
      tracker.trackEvent("confirmacao-pedido:codigo", "click", "copiar-codigo-pix");
    }
    copyToClipboard(code);
  }

  private void copyToClipboard(String code) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // The code is both the clip label and its text, and the toast confirms every copy.
    ClipData clip = ClipData.newPlainText(code, code);
    clipboard.setPrimaryClip(clip);
    Toast.makeText(this, R.string.confirm_code_copy, Toast.LENGTH_LONG).show();
  }

  private void openWallet() {
    tracker.trackEvent("purchase", "click", "acessar-minha-carteira");
    startActivity(navigator.wallet().createIntent(this, null, getAuthArgs()));
    // Finishing takes the receipt off the back stack once the wallet opens; activation and orders
    // do the same.
    finish();
  }

  private void openThirdPartyApp(Bank bank) {
    tracker.trackEvent("confirmacao-pedido:apps", "click", bank.getLabel());
    openApp(bank.getPackageName());
  }

  private void onRatingDialogClick(final DialogInterface dialog, final int whichButton) {
    // Positive and negative both call setShown(false) and neutral leaves it alone. Negative and
    // neutral go home, while positive opens the store and keeps the receipt open.
    switch (whichButton) {
      case DialogInterface.BUTTON_POSITIVE:
        ratingPreferences.setShown(false);
        tracker.trackEvent("Pedido concluido", "Avalie no google play", "sim");
        openRatingStore();
        ratingDialog.dismissAllowingStateLoss();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        ratingPreferences.setShown(false);
        tracker.trackEvent("Pedido concluido", "Avalie no google play", "n\u00e3o");
        ratingDialog.dismissAllowingStateLoss();
        goToHome();
        break;
      case DialogInterface.BUTTON_NEUTRAL:
        tracker.trackEvent("Pedido concluido", "Avalie no google play", "lembrar mais tarde");
        ratingDialog.dismissAllowingStateLoss();
        goToHome();
        break;
    }
  }

  private void openActivation() {
    tracker.trackEvent("purchase", "click", "quero-ativar");
    startActivity(navigator.wallet().createActivationIntent(this, getAuthArgs(), AuthSource.Origin.USER_PREF));
    finish();
  }

  /**
   * Returns Unit so it can be handed to DialogHelper as a Kotlin function.
   */
  private Unit requestStoragePermission() {
    KeyboardUtils.requestStoragePermission(this);
    return Unit.INSTANCE;
  }

  private void bindViews() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_receipt);
    progressBar = (ProgressBar) findViewById(R.id.progress_receipt);
  }

  private void setupList() {
    if (receipt != null) {
      // Rows are built from the receipt and the id of its last product; CollectionsKt.last throws
      // on an empty product list.
      List<ReceiptProduct> items =
          ReceiptUtils.buildReceiptProducts(receipt, CollectionsKt.last(receipt.getProducts()).getId());
      recyclerView.setLayoutManager(new LinearLayoutManager(this));

      // Giving the builder eventSubject is what lets row clicks reach handleEvent.
      adapter = new ReceiptAdapterBuilder(
          this.receipt.getPackages(),
          imageLoader,
          eventSubject,
          discountCalculator,
          receiptAction,
          cartRepository,
          priceFormatter,
          this
      ).build();

      recyclerView.setAdapter(adapter);

      adapter.setItems(items);

      observeEvents();
      // Runs only with a receipt, because the request reads its products and its first item.
      sendCheckoutRequest();
    }
  }

  private void setupToolbar() {
    MlToolbarView toolbar = findViewById(R.id.toolbar);
    final String title = this.getResources().getString(R.string.title_activity_confirm_order);
    toolbar.configure(new ToolbarConfig(title));
  }

  private void persistBankslip() {
    try {
      // Saves only when the first item has a bankslip and its due date is not zero; any exception
      // is logged so that onCreate goes on.
      if (receipt.getItems() != null && !receipt.getItems().isEmpty() && receipt.getItems().get(0).getBankslip() != null) {
        com.brasanor.checkout.model.Bankslip checkoutBankslip = receipt.getItems().get(0).getBankslip();
        long dueDate = ReceiptUtils.getDueDateMillis(checkoutBankslip);
        if (dueDate != 0) bankslipSaver.save(checkoutBankslip, dueDate);
      }
    } catch (Exception e) {
      LogUtil.logException(e, e.getMessage());
    }
  }

  private void handleExit() {
    if (ratingPreferences.isRatingRequired()) {
      showRatingDialog();
    } else {
      goToHome();
    }
  }

  private void showRatingDialog() {
    // Stored in the field so that onRatingDialogClick dismisses this instance.
    ratingDialog = RatingDialogFragment.newInstance(createRatingClickListener());
    ratingDialog.show(getSupportFragmentManager(), RatingDialogFragment.TAG);
  }

  private DialogInterface.OnClickListener createRatingClickListener() {
    return this::onRatingDialogClick;
  }

  private void openOrders() {
    trackTrackingClick();
    startActivity(navigator.orders().createIntent(this));
    finish();
  }

  private void trackTrackingClick() {
    // With no receipt, the event carries an empty label.
    String transaction = receipt != null ? receipt.getOrderId() : "";
    tracker.trackEvent("Pedido concluido", "Acompanhe seus pedidos", transaction);
  }

  private void trackPrinting(List<ReceiptBankslip> receiptBankslips) {
    // Tracks one event per bankslip, so an empty list tracks nothing.
    for (ReceiptBankslip receiptBankslip : receiptBankslips) {
      tracker.trackEvent("Pedido concluido", "Impressao", receiptBankslip.getCode());
    }
  }

  private void openRatingStore() {
    KeyboardUtils.openRatingStore(this);
  }

  private void openAccount() {
    startActivity(navigator.account().createIntent(this));
  }

  private void goToHome() {
    startActivity(navigator.home().createIntent(this));
    finish();
  }

  private void sendCheckoutRequest() {
    // The session must hold a customer, whose id leads the request.
    Customer customer = sessionManager.getSession().getCustomer();
    List<CheckoutProduct> checkoutProducts = new ArrayList<>();

    for (BasketProduct bp : receipt.getProducts()) {
      checkoutProducts.add(new CheckoutProduct(bp.getId(), bp.getQuantity()));
    }
    // Payment method and installment count come from the first item only.
    String paymentMethodId = receipt.getItems().get(0).getPaymentMethodId();
    // The id is mapped to a PaymentMethod and sent as that value's toString.
    String paymentMethodName = PaymentMethod.fromPaymentMethodId(paymentMethodId).toString();
    int installmentCount = receipt.getItems().get(0).getInstallments();
    String storeId = receipt.getStoreId();
    // The total is parsed from text, for example "129.90" becomes 129.9; text that is not a number
    // makes parseDouble throw before any request is sent.
    double totalPrice = Double.parseDouble(receipt.getTotalPrice());
    CheckoutRequest checkoutRequest = new CheckoutRequest(
        customer.getId(),
        checkoutProducts,
        paymentMethodName,
        installmentCount,
        storeId,
        totalPrice);

    // The outcome is delivered on the main thread. Success is ignored and errors are
    // only logged, so the receipt screen never depends on this call.
    disposables.add(checkoutRepository.sendCheckout(checkoutRequest)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(ReceiptActivity::noOp, LogUtil::logError));
  }

  private static void noOp() {
  }

  private void saveBankslip() {
    // The bankslip URI is appended to UrlConfig.baseUrl(), so it must be a path relative to that
    // base.
    String bankslipUrl = UrlConfig.baseUrl() + receipt.getItems().get(0).getBankslip().getUri();
    tracker.trackEvent("Pedido concluido", "Salvar boleto", "");
    progressBar.setVisibility(View.VISIBLE);
    ReceiptFiles.downloadFile(this, bankslipUrl);
  }

  private void openApp(String packageName) {
    // Does nothing when the package has no launch intent, for example when the bank app is not
    // installed.
    Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
    if (intent != null) {
      startActivity(intent);
    }
  }

  private void showReceiptAction(ReceiptAction receiptAction) {
    if (receiptAction != null) {
      // Kept so that a later pending link with finalize true can show the same action again.
      pendingAction = receiptAction;
      SnackbarHelper.Builder.create(this, linkRouter, actionHandler).setAction(this::onReceiptClick).setMessage(receiptAction.getMessage(), receiptAction.getButtonLabel()).show();
    }
  }

  private void onReceiptClick(View v) {
    // A tap on the action button opens the account screen whatever the action is.
    openAccount();
  }
}

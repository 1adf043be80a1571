/*
 * Shows the current bill and pays it. onCreate fetches the bill, and a bill with a total starts
 * the load of saved payment methods. A pay tap turns the bill total minus applicable funds into a
 * PaymentRequest and submits it through a view model. Each load builds a ViewModelLazy from the
 * provider functions, starts the request, then replaces the LiveData observer, so one callback per
 * result stream stays attached. Results arrive untyped and are routed by type. currentBill,
 * selectedPaymentMethodId, paymentTokenType and pendingPaymentRequest carry state between the bill
 * result, the picker result in onActivityResult and the pay action.
 */
package com.albebex.wireless.activities;

import viewmodels.BillViewModel;
import viewmodels.HomeViewModel;
import viewmodels.PaymentRequestViewModel;
import viewmodels.PaymentViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.BillSummaryActivity;
import com.albebex.wireless.network.GsonProvider;

import com.google.gson.Gson;

import lazy.Lazy;

import support.ContactDetail;
import support.ContactSupport;
import support.ErrorResponse;
import support.SupportResponse;

import status.AccountStatusList;

import config.RemoteConfigDefaults;

import java.util.Iterator;

import kotlin.text.StringsKt;

import requests.AccountRequest;

import intrinsics.Intrinsics;
import intrinsics.Reflection;

import okhttp3.ResponseBody;

import remoteconfig.RemoteConfigProvider;

import logging.AppLogger;

import billing.BillDetails;
import billing.BillTotal;
import billing.Money;
import billing.PaymentRequest;
import billing.PaymentResult;
import billing.SavedPaymentMethod;
import billing.SavedPaymentMethods;

import observers.ResponseObserver;

import preferences.AppPreferences;

import account.LogoutViewModel;

public final class BoostBillSummaryActivity extends BillSummaryActivity {
    /**
     * Set in onCreate. getAppPreferences fails if this is read before then.
     */
    public AppPreferences appPreferences;
    /**
     * The last bill delivered to onBillResult, and null until one arrives. The pay branch of
     * onPaymentAction dereferences it without a null guard.
     */
    private BillDetails currentBill;
    /**
     * Token type from the picker result. logPaymentResult maps it to an analytics method label,
     * and the empty default logs an empty label.
     */
    private String paymentTokenType = "";
    private SavedPaymentMethods paymentMethods = null;
    /**
     * Payment method id for a newly built PaymentRequest. It is filled from the saved methods,
     * default first and otherwise the first entry, or from the picker result.
     */
    private String selectedPaymentMethodId = "";
    /**
     * A request built from a picker result or an earlier pay tap. The next pay tap reuses it while
     * it is non-null, and onBillResult clears it when a new bill arrives.
     */
    private PaymentRequest pendingPaymentRequest = null;
    private final Lazy homeViewModel;

    /**
     * This only wires the lazy. ViewModelLazy creates nothing until its value is read.
     */
    public BoostBillSummaryActivity() {
        BillSummaryViewModelFactoryProvider factoryProducer = new BillSummaryViewModelFactoryProvider(this);
        homeViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(HomeViewModel.class), new BillSummaryViewModelStoreProvider(this), factoryProducer,
                new BillSummaryCreationExtrasProvider(null, this));
    }

    /**
     * Called after a payment result on a delinquent account to refresh the account status and the
     * bill. It is the only caller of the account-status lookup.
     */
    private final void loadBillSummary() {
        String userName = new AppPreferences(this).getUserName();
        Intrinsics.checkNotNullExpressionValue(userName, "AppPreferences(this).getUserName()");
        AccountRequest accountRequest = new AccountRequest(userName);
        // ViewModelProvider(this).get returns the activity-scoped LogoutViewModel, so repeated
        // calls share one instance and one result LiveData.
        LogoutViewModel logoutViewModel = new ViewModelProvider(this).get(LogoutViewModel.class);
        logoutViewModel.fetchAccountStatus(this, accountRequest);
        // Removing this activity's earlier observers before adding a new one stops repeated calls
        // from stacking duplicate onAccountStatusResult callbacks.
        logoutViewModel.getAccountStatusResult().removeObservers(this);
        logoutViewModel.getAccountStatusResult().observe(this, obj -> onAccountStatusResult(this, obj));
        fetchBill();
    }

    /**
     * For an AccountStatusList, the first entry's status is saved to preferences, where
     * logBillFailure and logPaymentResult later read it. Other result types are only logged.
     */
    private static final void onAccountStatusResult(BoostBillSummaryActivity boostBillSummaryActivity, Object obj) {
        Intrinsics.checkNotNullParameter(boostBillSummaryActivity, "this$0");
        Log.d("TAG", "initializeResults: " + obj);
        if (obj instanceof AccountStatusList) {
            AccountStatusList accountStatusList = (AccountStatusList) obj;
            new AppPreferences(boostBillSummaryActivity).setTucowsAccountStatus(accountStatusList.get(0).getTucowsAccountStatus());
        }
    }

    /**
     * Shows the loading state, asks BillViewModel for the bill and routes the result to
     * onBillResult. A new ViewModelLazy is made on each call, but it resolves through the
     * activity's ViewModelStore, so it returns the same BillViewModel each time.
     */
    private final void fetchBill() {
        showBillLoading(true);
        BillViewModelFactoryProvider factoryProducer = new BillViewModelFactoryProvider(this);
        final ViewModelLazy billViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BillViewModel.class), new BillViewModelStoreProvider(this), factoryProducer,
                new BillViewModelCreationExtrasProvider(null, this));
        getBillViewModel(billViewModelLazy).loadBill(this, new ResponseObserver());
        // Dropping earlier observers first leaves one onBillResult callback on the result LiveData
        // after each fetch, even when onActivityResult refetches the bill.
        getBillViewModel(billViewModelLazy).getBillResult().removeObservers(this);
        getBillViewModel(billViewModelLazy).getBillResult().observe(this, obj -> onBillResult(this, obj));
    }

    /**
     * A BillDetails with a total is shown and then starts the payment-method load. A bill without
     * a total, an ErrorResponse or any other value, null included, is logged to analytics with a
     * reason and shows the error state.
     */
    private static final void onBillResult(BoostBillSummaryActivity boostBillSummaryActivity, Object obj) {
        Intrinsics.checkNotNullParameter(boostBillSummaryActivity, "this$0");
        if (obj != null && (obj instanceof BillDetails)) {
            boostBillSummaryActivity.currentBill = (BillDetails) obj;
            // A new bill invalidates any request built for the old amount, so the next pay tap
            // builds a new one.
            boostBillSummaryActivity.pendingPaymentRequest = null;
            if (boostBillSummaryActivity.currentBill.getBillTotal() != null) {
                BillDetails billDetails = boostBillSummaryActivity.currentBill;
                Intrinsics.checkNotNull(billDetails);
                boostBillSummaryActivity.showBillDetails(billDetails);
                boostBillSummaryActivity.loadPaymentMethods();
                return;
            }
            boostBillSummaryActivity.logBillFailure("Bill response is incomplete");
            boostBillSummaryActivity.showErrorState(true);
        } else if (obj != null && (obj instanceof ErrorResponse)) {
            boostBillSummaryActivity.logBillFailure(((ErrorResponse) obj).getError());
            boostBillSummaryActivity.showErrorState(true);
        } else {
            boostBillSummaryActivity.logBillFailure("No reason found");
            boostBillSummaryActivity.showErrorState(true);
        }
    }

    /**
     * Shows the payment-methods loading state, refreshes the pay button and fetches saved methods
     * into onPaymentMethodsResult. It uses the same remove-then-observe step as fetchBill.
     */
    private final void loadPaymentMethods() {
        showPaymentMethodsLoading(true);
        updatePayButton();
        PaymentViewModelFactoryProvider factoryProducer = new PaymentViewModelFactoryProvider(this);
        final ViewModelLazy paymentViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PaymentViewModel.class), new PaymentViewModelStoreProvider(this), factoryProducer,
                new PaymentViewModelCreationExtrasProvider(null, this));
        getPaymentViewModel(paymentViewModelLazy).fetchPaymentMethods(this);
        getPaymentViewModel(paymentViewModelLazy).getPaymentMethodsResult().removeObservers(this);
        getPaymentViewModel(paymentViewModelLazy).getPaymentMethodsResult().observe(this, obj -> onPaymentMethodsResult(this, obj));
    }

    /**
     * Shows the saved methods and selects the one flagged default. If none is flagged and the
     * stored id is blank, the first method is selected. For example, [A default=false, B
     * default=true] selects B, and [A default=null, B default=false] with no earlier selection
     * selects A. A non-null result of another type shows the error state, and null is ignored.
     */
    private static final void onPaymentMethodsResult(BoostBillSummaryActivity boostBillSummaryActivity, Object obj) {
        Intrinsics.checkNotNullParameter(boostBillSummaryActivity, "this$0");
        if (obj != null) {
            if (obj instanceof SavedPaymentMethods) {
                boostBillSummaryActivity.paymentMethods = (SavedPaymentMethods) obj;
                SavedPaymentMethods savedPaymentMethods = boostBillSummaryActivity.paymentMethods;
                Intrinsics.checkNotNull(savedPaymentMethods);
                boostBillSummaryActivity.showSavedPaymentMethods(savedPaymentMethods);
                SavedPaymentMethods savedPaymentMethods2 = boostBillSummaryActivity.paymentMethods;
                Intrinsics.checkNotNull(savedPaymentMethods2);
                if (savedPaymentMethods2.getSavedPaymentMethods() != null) {
                    SavedPaymentMethods savedPaymentMethods3 = boostBillSummaryActivity.paymentMethods;
                    Intrinsics.checkNotNull(savedPaymentMethods3);
                    if (savedPaymentMethods3.getSavedPaymentMethods().size() > 0) {
                        SavedPaymentMethods savedPaymentMethods4 = boostBillSummaryActivity.paymentMethods;
                        Intrinsics.checkNotNull(savedPaymentMethods4);
                        Iterator it = savedPaymentMethods4.getSavedPaymentMethods().iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            SavedPaymentMethod savedPaymentMethod = (SavedPaymentMethod) it.next();
                            Boolean isDefault = savedPaymentMethod.isDefault();
                            // A null isDefault counts as false.
                            if (isDefault == null ? false : isDefault.booleanValue()) {
                                boostBillSummaryActivity.selectedPaymentMethodId = savedPaymentMethod.getId();
                                break;
                            }
                        }
                        String str = boostBillSummaryActivity.selectedPaymentMethodId;
                        // A null or whitespace-only id counts as unset. A non-blank earlier
                        // selection is kept when no method is flagged default.
                        if (!(str != null ? StringsKt.isBlank(str) : true)) {
                            return;
                        }
                        SavedPaymentMethods savedPaymentMethods5 = boostBillSummaryActivity.paymentMethods;
                        Intrinsics.checkNotNull(savedPaymentMethods5);
                        boostBillSummaryActivity.selectedPaymentMethodId = (String) ((SavedPaymentMethod) savedPaymentMethods5.getSavedPaymentMethods().get(0)).getId();
                        return;
                    }
                    return;
                }
                return;
            }
            boostBillSummaryActivity.showErrorState(true);
        }
    }

    /**
     * Sends a bill_api_failure event with the stored account and subscription statuses and the
     * given reason. appPreferences must already be set.
     */
    private final void logBillFailure(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("tucows_status", getAppPreferences().getTucowsAccountStatus());
        bundle.putString("subscription_status", getAppPreferences().getSubscriptionStatus());
        bundle.putString("reason", str);
        AnalyticsHelper.instance.logEvent("bill_api_failure", bundle);
    }

    /**
     * On success it logs the amount and a method label from paymentTokenType: "PAY" becomes
     * credit_card, "PYPL" becomes paypal, and anything else becomes an empty string. On failure it
     * logs the amount, the stored statuses and the reason.
     */
    private final void logPaymentResult(boolean z, double d10, String str) {
        if (z) {
            String tokenType = this.paymentTokenType;
            String method = "";
            if (Intrinsics.areEqual(tokenType, "PAY")) {
                method = "credit_card";
            } else if (Intrinsics.areEqual(tokenType, "PYPL")) {
                method = "paypal";
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("amount", d10);
            bundle.putString("method", method);
            AnalyticsHelper.instance.logEvent("payment_success", bundle);
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putDouble("amount", d10);
        bundle2.putString("tucows_status", getAppPreferences().getTucowsAccountStatus());
        bundle2.putString("subscription_status", getAppPreferences().getSubscriptionStatus());
        bundle2.putString("reason", str);
        AnalyticsHelper.instance.logEvent("payment_failure", bundle2);
    }

    /**
     * Starts the payment and passes only a new result to onPaymentResult. The result LiveData
     * belongs to the activity-scoped view model, so a new observer would at once receive the last
     * stored value. Capturing that value first and comparing by reference skips the replay.
     */
    private final void submitPayment(final PaymentRequest paymentRequest) {
        PaymentRequestViewModelFactoryProvider factoryProducer = new PaymentRequestViewModelFactoryProvider(this);
        final ViewModelLazy paymentRequestViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PaymentRequestViewModel.class), new PaymentRequestViewModelStoreProvider(this), factoryProducer,
                new PaymentRequestViewModelCreationExtrasProvider(null, this));
        // This is read before makePayment, so a result left from an earlier payment can be told
        // apart from the new one.
        final Object previousResult = getPaymentRequestViewModel(paymentRequestViewModelLazy).getPaymentResult().getValue();
        getPaymentRequestViewModel(paymentRequestViewModelLazy).getPaymentResult().removeObservers(this);
        getPaymentRequestViewModel(paymentRequestViewModelLazy).makePayment(this, paymentRequest);
        getPaymentRequestViewModel(paymentRequestViewModelLazy).getPaymentResult().observe(this, obj -> {
            if (previousResult == null || obj != previousResult) {
                onPaymentResult(this, paymentRequest, obj);
            }
        });
    }

    /**
     * Routes a payment outcome by result type and stored account status. Each branch reports to
     * analytics through logPaymentResult with the requested amount. A PaymentResult's error text
     * replaces the default reason when it is present.
     */
    private static final void onPaymentResult(BoostBillSummaryActivity boostBillSummaryActivity, PaymentRequest paymentRequest, Object obj) {
        Intrinsics.checkNotNullParameter(boostBillSummaryActivity, "this$0");
        Intrinsics.checkNotNullParameter(paymentRequest, "$requestDO");
        try {
            String str = "No reason found";
            if (obj != null) {
                if (obj instanceof PaymentResult) {
                    // For a delinquent account, the status message carries a customer care number
                    // parsed from remote config JSON. The bill summary is then reloaded, in place
                    // of the confirmation screen.
                    if (new AppPreferences(boostBillSummaryActivity).getTucowsAccountStatus().equals("DELINQUENT")) {
                        String customerCareDetails = RemoteConfigProvider.getRemoteConfig(RemoteConfigDefaults.instance).getString("customer_care_details");
                        Intrinsics.checkNotNullExpressionValue(customerCareDetails, "remoteConfig.getString(\"customer_care_details\")");
                        Gson gson = GsonProvider.Companion.getGson();
                        ContactSupport contactSupport = null;
                        SupportResponse supportResponse;
                        if (gson == null) {
                            supportResponse = null;
                        } else {
                            supportResponse = gson.fromJson(customerCareDetails, SupportResponse.class);
                        }
                        if (supportResponse != null) {
                            contactSupport = supportResponse.getContact_support();
                        }
                        Intrinsics.checkNotNull(contactSupport);
                        // The number shown is taken from the first contact detail.
                        String contactNumber = ((ContactDetail) contactSupport.getDetails().get(0)).getContactNumber();
                        PaymentResult paymentResult = (PaymentResult) obj;
                        boostBillSummaryActivity.showPaymentStatus(paymentResult.getSuccess(), contactNumber);
                        boostBillSummaryActivity.loadBillSummary();
                        boolean success = paymentResult.getSuccess();
                        double value = paymentRequest.getAmount().getValue();
                        String error = paymentResult.getError();
                        if (error != null) {
                            str = error;
                        }
                        boostBillSummaryActivity.logPaymentResult(success, value, str);
                    } else {
                        PaymentResult paymentResult2 = (PaymentResult) obj;
                        // A successful payment moves to the confirmation screen, which finishes
                        // this activity. A failed one stays here and shows the error state.
                        if (paymentResult2.getSuccess()) {
                            String billPeriod = boostBillSummaryActivity.getBillPeriod();
                            String emailId = boostBillSummaryActivity.getAppPreferences().getEmailId();
                            Intrinsics.checkNotNullExpressionValue(emailId, "appPreferences.getEmailId()");
                            boostBillSummaryActivity.showPaymentConfirmation(paymentResult2, billPeriod, emailId, boostBillSummaryActivity.getCardBrand());
                            boolean success2 = paymentResult2.getSuccess();
                            double value2 = paymentRequest.getAmount().getValue();
                            String error2 = paymentResult2.getError();
                            if (error2 != null) {
                                str = error2;
                            }
                            boostBillSummaryActivity.logPaymentResult(success2, value2, str);
                        } else {
                            AppLogger.instance.log("BoostBillSummaryActivity", "Payment Failed");
                            boolean success3 = paymentResult2.getSuccess();
                            double value3 = paymentRequest.getAmount().getValue();
                            String error3 = paymentResult2.getError();
                            if (error3 != null) {
                                str = error3;
                            }
                            boostBillSummaryActivity.logPaymentResult(success3, value3, str);
                            boostBillSummaryActivity.showErrorState(true);
                        }
                    }
                } else if (obj instanceof ErrorResponse) {
                    boostBillSummaryActivity.logPaymentResult(false, paymentRequest.getAmount().getValue(), ((ErrorResponse) obj).getError());
                    boostBillSummaryActivity.showErrorState(true);
                } else if (obj instanceof ResponseBody) {
                    // ResponseBody.string() reads the whole body, and its text becomes the logged
                    // reason.
                    boostBillSummaryActivity.logPaymentResult(false, paymentRequest.getAmount().getValue(), ((ResponseBody) obj).string());
                    boostBillSummaryActivity.showErrorState(true);
                } else {
                    boostBillSummaryActivity.logPaymentResult(false, paymentRequest.getAmount().getValue(), obj.toString());
                    boostBillSummaryActivity.showErrorState(true);
                }
            } else {
                boostBillSummaryActivity.logPaymentResult(false, paymentRequest.getAmount().getValue(), "No reason found");
                boostBillSummaryActivity.showErrorState(true);
            }
        } catch (Throwable th) {
            // Any throwable, including the checked IOException that ResponseBody.string() can
            // throw, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void showPaymentConfirmation(PaymentResult paymentResult, String str, String userEmail, String str3) {
        Intrinsics.checkNotNullParameter(userEmail, "userEmail");
        Intent intent = new Intent(this, BoostBillPaymentConfirmation.class);
        intent.addFlags(33554432);
        intent.putExtra("tenant", "BOOST");
        intent.putExtra("paymentresponse", paymentResult);
        intent.putExtra("bill_period", str);
        intent.putExtra("email", userEmail);
        intent.putExtra("card_brand", str3);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int i10, int i11, Intent intent) {
        super.onActivityResult(i10, i11, intent);
        if (i10 == 0) {
            if (intent != null) {
                if (this.currentBill != null) {
                    BillDetails billDetails = this.currentBill;
                    Intrinsics.checkNotNull(billDetails);
                    if (billDetails.getBillTotal() != null) {
                        BillDetails billDetails2 = this.currentBill;
                        Intrinsics.checkNotNull(billDetails2);
                        String unit = billDetails2.getBillTotal().getUnit();
                        if (unit == null) {
                            unit = "";
                        }
                        BillDetails billDetails3 = this.currentBill;
                        Intrinsics.checkNotNull(billDetails3);
                        Double value = billDetails3.getBillTotal().getValue();
                        if (value != null && billDetails3.getApplicableFunds() != null) {
                            // Example: a total of 50.00 with 12.50 of applicable funds gives
                            // 37.50. A null total stays null and becomes 0.0 in the Money below.
                            value = Double.valueOf(value.doubleValue() - billDetails3.getApplicableFunds().getValue());
                        }
                        Money money = new Money(unit, value == null ? 0.0d : value.doubleValue());
                        String stringExtra = intent.getStringExtra("paymentMethodId");
                        // The paymentMethodId and tokenType extras are required here, and the
                        // checks throw if the returned data lacks them.
                        Intrinsics.checkNotNull(stringExtra);
                        Intrinsics.checkNotNullExpressionValue(stringExtra, "data.getStringExtra(\"paymentMethodId\")!!");
                        this.pendingPaymentRequest = new PaymentRequest(money, stringExtra);
                        String tokenType = intent.getStringExtra("tokenType");
                        Intrinsics.checkNotNull(tokenType);
                        Intrinsics.checkNotNullExpressionValue(tokenType, "data.getStringExtra(\"tokenType\")!!");
                        super.showSelectedPaymentMethod(intent.getStringExtra("paymentMethodBrand"), intent.getStringExtra("paymentMethodLastFour"), intent.getStringExtra("expDate"), tokenType);
                        String selectedTokenType = intent.getStringExtra("tokenType");
                        Intrinsics.checkNotNull(selectedTokenType);
                        Intrinsics.checkNotNullExpressionValue(selectedTokenType, "data.getStringExtra(\"tokenType\")!!");
                        this.paymentTokenType = selectedTokenType;
                        String paymentMethodId = intent.getStringExtra("paymentMethodId");
                        Intrinsics.checkNotNull(paymentMethodId);
                        Intrinsics.checkNotNullExpressionValue(paymentMethodId, "data.getStringExtra(\"paymentMethodId\")!!");
                        this.selectedPaymentMethodId = paymentMethodId;
                        updateCardBrand(intent.getStringExtra("paymentMethodBrand"));
                        setPaymentProcessing(false);
                    }
                }
                return;
            }
            loadPaymentMethods();
            return;
        }
        fetchBill();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setupTenant runs before super.onCreate. Preferences are set before fetchBill because the
        // bill failure path reads them through getAppPreferences.
        setupTenant("BOOST", this);
        super.onCreate(bundle);
        setAppPreferences(new AppPreferences(this));
        fetchBill();
    }

    @Override
    public void onPaymentAction(View view, String str) {
        BillTotal billTotal;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(str, "paymentStatus");
        int id2 = view.getId();
        if (id2 != R.id.payment_section) {
            if (id2 != R.id.pay_my_bill_now_btn) {
                if (id2 != R.id.surcharges_dropdown) {
                    if (id2 == R.id.taxes_dropdown) {
                        toggleTaxes(getTaxesState());
                        return;
                    }
                    return;
                }
                toggleSurcharges(getSurchargesState());
            } else if (!str.equals(getString(R.string.pay_now))) {
                Intent intent = new Intent(this, BoostPaymentMethodsActivity.class);
                intent.putExtra("tenant", "BOOST");
                intent.putExtra("bill", true);
                startActivityForResult(intent, 0);
            } else {
                // The amount is the bill total minus applicable funds, the same calculation as in
                // onActivityResult. A missing total or unit falls back to 0.0 or an empty string.
                super.setPaymentProcessing(true);
                BillDetails billDetails = this.currentBill;
                Intrinsics.checkNotNull(billDetails);
                Double value = billDetails.getBillTotal().getValue();
                BillDetails billDetails2 = this.currentBill;
                Intrinsics.checkNotNull(billDetails2);
                // The amount is reduced only when applicable funds exist. With a null total the
                // amount becomes null, and then 0.0 in the Money.
                if ((billDetails2.getApplicableFunds() == null ? null : Double.valueOf(billDetails2.getApplicableFunds().getValue())) != null) {
                    BillDetails billDetails3 = this.currentBill;
                    Intrinsics.checkNotNull(billDetails3);
                    Double value2 = billDetails3.getBillTotal().getValue();
                    if (value2 == null) {
                        value = null;
                    } else {
                        double doubleValue = value2.doubleValue();
                        BillDetails billDetails4 = this.currentBill;
                        Intrinsics.checkNotNull(billDetails4);
                        value = Double.valueOf(doubleValue - billDetails4.getApplicableFunds().getValue());
                    }
                }
                BillDetails billDetails5 = this.currentBill;
                String str2 = "";
                if (!(billDetails5 == null || (billTotal = billDetails5.getBillTotal()) == null)) {
                    String unit = billTotal.getUnit();
                    if (unit != null) {
                        str2 = unit;
                    }
                }
                Money money = new Money(str2, value == null ? 0.0d : value.doubleValue());
                // A request already built from the picker keeps its own amount and id. Otherwise
                // one is made from this amount and the selected id.
                if (this.pendingPaymentRequest == null) {
                    this.pendingPaymentRequest = new PaymentRequest(money, this.selectedPaymentMethodId);
                }
                PaymentRequest paymentRequest = this.pendingPaymentRequest;
                Intrinsics.checkNotNull(paymentRequest);
                // An amount of zero or less is not submitted. For example, a total of 20.00 with
                // 25.00 of funds gives -5.00. In that case only the pay button is refreshed.
                if (paymentRequest.getAmount().getValue() > 0.0d) {
                    PaymentRequest paymentRequest2 = this.pendingPaymentRequest;
                    Intrinsics.checkNotNull(paymentRequest2);
                    submitPayment(paymentRequest2);
                } else {
                    super.updatePayButton();
                }
            }
        } else {
            // The picker gets the current selection id and a request-code extra. Its result still
            // comes back to onActivityResult under request code 0.
            Intent intent2 = new Intent(this, BoostPaymentMethodsActivity.class);
            intent2.putExtra("tenant", "BOOST");
            intent2.putExtra("bill", true);
            intent2.putExtra("paymentID", this.selectedPaymentMethodId);
            intent2.putExtra("paymentRequestCode", 5);
            startActivityForResult(intent2, 0);
        }
    }

    @Override
    protected void onResume() {
        // Records a MyPayment screen view each time the activity resumes, not only on first
        // display.
        super.onResume();
        AnalyticsHelper analyticsHelper = AnalyticsHelper.instance;
        analyticsHelper.setScreenName("MyPayment");
        analyticsHelper.logScreenView("MyPayment", this);
    }

    /**
     * Each of these getters reads its lazy. The first read gets the view model from the activity's
     * store, creating it there if it is absent.
     */
    private static final BillViewModel getBillViewModel(Lazy<BillViewModel> lazy) {
        return lazy.getValue();
    }

    private static final PaymentViewModel getPaymentViewModel(Lazy<PaymentViewModel> lazy) {
        return lazy.getValue();
    }

    private static final PaymentRequestViewModel getPaymentRequestViewModel(Lazy<PaymentRequestViewModel> lazy) {
        return lazy.getValue();
    }

    /**
     * When the field is null, this reports an uninitialized property through Intrinsics instead of
     * returning it.
     */
    public final AppPreferences getAppPreferences() {
        AppPreferences appPreferences = this.appPreferences;
        if (appPreferences != null) {
            return appPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appPreferences");
        return null;
    }

    public final void setAppPreferences(AppPreferences appPreferences) {
        Intrinsics.checkNotNullParameter(appPreferences, "<set-?>");
        this.appPreferences = appPreferences;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The declared
        // RuntimeException return type lets callers write throw sneakyThrow(th), so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}

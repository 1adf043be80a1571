/*
 * Shows the payment history screen for the "BOOST" tenant on top of a shared payment history
 * activity. onCreate sets the tenant, runs the base setup, then builds an activity-scoped
 * PaymentHistoryViewModel, starts a fetch and observes its result. A PaymentHistory result goes to
 * showPaymentHistory and any other response goes to showError. Tapping an item saves that item's
 * self link and opens the detail screen with it. Each resume sets the "PaymentHistory" screen name
 * and refreshes AppHelper.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import callback.RequestCallback;

import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.helpers.AppHelper;
import com.albebex.wireless.myaccountfoundation.activities.PaymentHistoryActivity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import model.PaymentHistory;
import model.PaymentHistoryItem;

import viewmodel.PaymentHistoryViewModel;

public final class BoostPaymentHistoryActivity extends PaymentHistoryActivity {
    /**
     * Self link of the most recently tapped item. It starts empty and each click overwrites it.
     */
    private String selectedHistoryUrl = "";

    /**
     * The view model comes from this activity's store, default factory and default creation
     * extras, so it is scoped to this activity.
     */
    private final void observePaymentHistory() {
        // Lazy-init viewModel: PaymentHistoryViewModel
        Lazy<PaymentHistoryViewModel> viewModel = new ViewModelLazy<PaymentHistoryViewModel>(
                Reflection.getOrCreateKotlinClass(PaymentHistoryViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = BoostPaymentHistoryActivity.this.getViewModelStore();
                        return viewModelStore;
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = BoostPaymentHistoryActivity.this.getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                },
                new Function0<CreationExtras>() {
                    @Override
                    public final CreationExtras invoke() {
                        CreationExtras defaultViewModelCreationExtras = BoostPaymentHistoryActivity.this.getDefaultViewModelCreationExtras();
                        return defaultViewModelCreationExtras;
                    }
                }
        );

        // The fetch starts before the observer is attached. Both calls resolve the same Lazy, so
        // they share one instance.
        paymentHistoryViewModel(viewModel).fetch(
                this,
                new RequestCallback());

        paymentHistoryViewModel(viewModel).getResult().observe(this, o -> onPaymentHistoryChanged(this, o));
    }

    /**
     * A null response or any type other than PaymentHistory shows the error state instead of a
     * list.
     */
    private static final void onPaymentHistoryChanged(BoostPaymentHistoryActivity activity, Object response) {
        if (response != null && response instanceof PaymentHistory) {
            PaymentHistory r = (PaymentHistory) response;
            activity.showPaymentHistory(r);
        } else {
            activity.showError(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tenant is set before super.onCreate so the base class sees it during its own setup.
        setTenant("BOOST");
        super.onCreate(savedInstanceState);
        // The fetch runs on every creation of the activity, with no check for data that was
        // already loaded.
        observePaymentHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the screen name is set here. The AppHelper refresh follows on every resume.
        AnalyticsHelper analyticsHelper = AnalyticsHelper.instance;
        String screen = "PaymentHistory";
        analyticsHelper.setScreenName(screen);
        AppHelper.instance.refresh();
    }

    @Override
    public void onPaymentHistoryClick(PaymentHistoryItem history, int position) {
        // Logs the tapped item's name under the "Clicked" tag.
        Log.d("Clicked", history.getName());
        this.selectedHistoryUrl = history.getLinks().getSelf();
        Intent intent = new Intent(this, BoostPaymentHistoryDetailsActivity.class);
        // The detail screen reads the URL under the "paymenthistoryurl" key, so both sides must
        // use the same key.
        intent.putExtra("paymenthistoryurl", this.selectedHistoryUrl);
        this.startActivity(intent);
    }

    /**
     * Reading the Lazy creates the view model on first access and returns that same instance
     * afterwards.
     */
    private static final PaymentHistoryViewModel paymentHistoryViewModel(Lazy<PaymentHistoryViewModel> lazy) {
        return lazy.getValue();
    }
}

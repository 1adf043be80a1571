/*
 * Shows boost payment history details through two chained loads. onCreate reads a payment history
 * URL from the launching intent, and when it is non-empty a BoostViewModel is obtained through
 * ViewModelLazy, asked to load details, and its response LiveData is observed. Only a
 * BoostResponse leads to display and then to a PaymentHistoryViewModel load for the stored URL,
 * whose observed result is shown in turn. Anything else at either step calls showError(true).
 */
package com.albebex.wireless.activities;

import viewmodels.BoostViewModel;
import viewmodels.PaymentHistoryViewModel;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.myaccountfoundation.activities.PaymentHistoryDetailsActivity;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import models.BoostResponse;
import models.PaymentHistoryResponse;

import requests.BoostRequest;

public final class BoostPaymentHistoryDetailsActivity extends PaymentHistoryDetailsActivity {
    /**
     * Stays empty unless the intent carries the paymenthistoryurl extra, and an empty value
     * suppresses all loading in onCreate.
     */
    private String paymentHistoryUrl = "";

    private final void initBoostViewModel() {
        BoostViewModelFactoryProvider factoryProvider = new BoostViewModelFactoryProvider(this);
        Lazy boostLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BoostViewModel.class), new BoostViewModelStoreProvider(this), factoryProvider,
                new BoostCreationExtrasProvider(null, this));
        // Both getBoostViewModel calls read the same Lazy, so the instance that starts loading is
        // the one whose LiveData is observed below.
        getBoostViewModel(boostLazy).loadDetails(this, new BoostRequest());
        BoostPaymentHistoryDetailsActivity activity = this;
        getBoostViewModel(boostLazy).getBoostResponse().observe(this, o -> handleBoostResult(activity, o));
    }

    private static final void handleBoostResult(BoostPaymentHistoryDetailsActivity activity, Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (o != null && o instanceof BoostResponse) {
            activity.showBoostDetails((BoostResponse) o);
            // The URL captured in onCreate is reused here, so the history request always waits for
            // a successful boost response.
            activity.fetchPaymentHistory(activity.paymentHistoryUrl);
        } else {
            activity.showError(true);
        }
    }

    private final void fetchPaymentHistory(String url) {
        PaymentHistoryViewModelFactoryProvider factoryProvider = new PaymentHistoryViewModelFactoryProvider(this);
        Lazy paymentHistoryLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(PaymentHistoryViewModel.class), new PaymentHistoryViewModelStoreProvider(this), factoryProvider,
                new PaymentHistoryCreationExtrasProvider(null, this));
        getPaymentHistoryViewModel(paymentHistoryLazy).loadPaymentHistory(this, url);
        BoostPaymentHistoryDetailsActivity activity = this;
        // Observing with this activity as lifecycle owner means results arrive only while the
        // activity is active, and the observer is dropped when the activity is destroyed.
        getPaymentHistoryViewModel(paymentHistoryLazy).getPaymentHistoryResponse().observe(this, o -> handlePaymentHistoryResult(activity, o));
    }

    private static final void handlePaymentHistoryResult(BoostPaymentHistoryDetailsActivity activity, Object o) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (o != null && o instanceof PaymentHistoryResponse) {
            activity.showPaymentHistory((PaymentHistoryResponse) o);
        } else {
            activity.showError(true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setBrand("BOOST");
        if (getIntent().hasExtra("paymenthistoryurl")) {
            paymentHistoryUrl = String.valueOf(getIntent().getStringExtra("paymenthistoryurl"));
        }
        super.onCreate(bundle);
        // With an empty URL nothing is loaded and no error is shown.
        if ((paymentHistoryUrl.length() > 0 ? 1 : 0) != 0) {
            initBoostViewModel();
        }
    }

    private static final BoostViewModel getBoostViewModel(Lazy<BoostViewModel> lazy) {
        return lazy.getValue();
    }

    private static final PaymentHistoryViewModel getPaymentHistoryViewModel(Lazy<PaymentHistoryViewModel> lazy) {
        return lazy.getValue();
    }
}

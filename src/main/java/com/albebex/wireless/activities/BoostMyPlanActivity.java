/*
 * Shows the user's plan screen for the "BOOST" tenant on top of a shared plan activity. On
 * creation it shows account data from the launching intent when present. Otherwise it builds an
 * activity-scoped AccountViewModel, starts a fetch and observes the result, passing AccountData to
 * showAccountData and anything else to showError. Separately, a stored account status equal to
 * "DELINQUENT" in any letter case switches the screen to its delinquent-account view. Clicks open
 * the home screen or the usage summary, and each resume logs a "MyPlan" screen view.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import callbacks.RequestCallback;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.MyPlanActivity;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import model.AccountData;

import viewmodel.AccountViewModel;

public final class BoostMyPlanActivity extends MyPlanActivity {
    /**
     * Holds the account data from the intent extra "accountData"; stays null when the screen must
     * fetch the data itself.
     */
    private AccountData accountData;

    /**
     * The view model is resolved from this activity's own ViewModelStore, default factory and
     * default creation extras, so it is scoped to this activity.
     */
    private final void observeAccountData() {
        // Lazy-init viewModel: AccountViewModel
        Lazy<AccountViewModel> viewModel = new ViewModelLazy<AccountViewModel>(
                Reflection.getOrCreateKotlinClass(AccountViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = BoostMyPlanActivity.this.getViewModelStore();
                        return viewModelStore;
                    }
                },

                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = BoostMyPlanActivity.this.getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                },
                new Function0<CreationExtras>() {
                    @Override
                    public final CreationExtras invoke() {
                        CreationExtras defaultViewModelCreationExtras = BoostMyPlanActivity.this.getDefaultViewModelCreationExtras();
                        return defaultViewModelCreationExtras;
                    }
                }
        );

        // Starts the fetch before the observer is attached. Both calls resolve the same Lazy, so
        // they act on one view model instance.
        accountViewModel(viewModel).fetch(this, new RequestCallback());
        // The observer is registered with this activity as lifecycle owner, and each result is
        // routed through onAccountDataChanged.
        accountViewModel(viewModel).getResult().observe(this, o -> onAccountDataChanged(this, o));
    }

    /**
     * Any response that is not AccountData, including null, shows the error state; for example, a
     * failure object from the fetch leads to showError(true).
     */
    private static final void onAccountDataChanged(BoostMyPlanActivity activity, Object response) {
        if ((response != null) && (response instanceof AccountData)) {
            activity.showAccountData((AccountData) response);
        } else {
            activity.showError(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tenant is set before super.onCreate so it is already in place while the base class
        // runs its own creation.
        setTenant("BOOST", this);
        super.onCreate(savedInstanceState);
        accountData = getIntent().getParcelableExtra("accountData");
        if (accountData != null) {
            showAccountData(accountData); // never observeAccountData() when handling here
        }
        // This check is the exact opposite of the one above, so the fetch runs only when the
        // intent carried no account data.
        if (accountData == null) {
            observeAccountData();
        }
        preferences.AppPreferences prefs = new preferences.AppPreferences(this);
        String accState = prefs.getAccountStatus();
        // The comparison ignores case, so "delinquent" also matches. A null status compares as
        // false and leaves the normal view.
        boolean hasDelinquent = StringsKt.equals(accState, "DELINQUENT", true);
        if (hasDelinquent) {
            super.showDelinquentAccount();
        }
    }

    @Override
    public void onPlanClick(View view) {
        Intent viewIntent;
        // View ids other than the two cases below do nothing.
        switch (view.getId()) {
            case R.id.delinquent_account_layout:
                viewIntent = new Intent(this, com.albebex.wireless.boostone.ui.screens.home.HomeActivity.class);
                this.startActivity(viewIntent);
                break;
            case R.id.view_usage_btn:
                viewIntent = new Intent(this, BoostUsageSummaryActivity.class);
                this.startActivity(viewIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = AnalyticsHelper.INSTANCE;
        AnalyticsHelper instance = analyticsHelper;
        String screen = "MyPlan";
        // The screen name is set first, and the view is then logged under the same "MyPlan" label.
        analyticsHelper.setScreenName(screen);
        instance.logScreenView(screen, this);
    }

    /**
     * Reading the Lazy creates the view model on first access and returns that same instance on
     * later calls.
     */
    private static final AccountViewModel accountViewModel(Lazy<AccountViewModel> lazy) {
        return lazy.getValue();
    }
}

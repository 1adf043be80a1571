/*
 * Lets the user view and change autopay for the BOOST tenant, on top of the base ManageAutopay
 * screen. On resume, while no payment method id is held, it fetches the autopay status. An enabled
 * status supplies the id directly; a disabled one starts a fetch of saved payment methods, and the
 * first entry becomes the id. The shared paymentMethodId decides what the manage button does: when
 * empty it opens the payment method picker for a result, otherwise it sends an autopay update,
 * whose result can start a new status fetch. Each view model is scoped to the activity's
 * ViewModelStore, so repeated calls reach the same instance, and observers are guarded so they do
 * not stack.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import callback.RequestCallback;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.myaccountfoundation.activities.ManageAutopay;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import model.AutopayStatus;
import model.AutopayUpdate;
import model.SavedPaymentMethod;
import model.SavedPaymentMethods;

import viewmodel.AutopayViewModel;
import viewmodel.PaymentViewModel;

public final class BoostManageAutopayActivity extends ManageAutopay {

    /**
     * Empty string means no payment method has been picked yet. onResume refetches status and
     * onAutopayClick opens the picker in that case.
     */
    private String paymentMethodId;
    /**
     * Copied from the last status as the inverse of autopayEnabled, and false until a status
     * arrives. It is sent unchanged as the first AutopayUpdate argument when the button is
     * pressed.
     */
    private boolean autopayDisabled;
    /**
     * Last saved-methods result, null until onSavedPaymentMethodsChanged stores one. The status
     * callback reads it to decide the second bindAutopayStatus argument.
     */
    private SavedPaymentMethods paymentMethodsResponse;
    /**
     * Held so that the next updateAutopay call can detach it before attaching a fresh observer
     * that captures that call's flag.
     */
    private Observer<Object> autopayUpdateObserver;
    /**
     * Set once the status LiveData has an observer, so that later status fetches reuse it instead
     * of adding duplicates.
     */
    private boolean statusObserved;

    public BoostManageAutopayActivity() {
        this.paymentMethodId = "";
    }

    private final void observeAutopayStatus() {
        // Lazy-init viewModel: AutopayViewModel for get autopay status
        Lazy<AutopayViewModel> viewModel = new ViewModelLazy<AutopayViewModel>(
                Reflection.getOrCreateKotlinClass(AutopayViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = BoostManageAutopayActivity.this.getViewModelStore();
                        return viewModelStore;
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = BoostManageAutopayActivity.this.getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                },
                new Function0<CreationExtras>() {
                    @Override
                    public final CreationExtras invoke() {
                        CreationExtras defaultViewModelCreationExtras = BoostManageAutopayActivity.this.getDefaultViewModelCreationExtras();
                        return defaultViewModelCreationExtras;
                    }
                }
        );

        // Every call triggers a new fetch. The result arrives through the LiveData observed below,
        // not as a return value.
        autopayStatusViewModel(viewModel).fetch(
                this,
                new RequestCallback());
        // This method runs on each resume with an empty id and after some updates. Without the
        // flag, each call would add another observer, and every status would be handled several
        // times.
        if (!statusObserved) { statusObserved = true; autopayStatusViewModel(viewModel).getResult().observe(this, o -> onAutopayStatusChanged(this, o)); }
    }

    /**
     * A null status shows the error state. A non-null value that is not an AutopayStatus is
     * ignored.
     */
    private static final void onAutopayStatusChanged(BoostManageAutopayActivity activity, Object status) {
        if (status != null) {
            if (status instanceof AutopayStatus) {
                AutopayStatus autopayStatus = (AutopayStatus) status;
                if (!autopayStatus.getAutopayEnabled()) {
                    // With autopay off there is no active method, so the id comes from the first
                    // saved method once that fetch completes.
                    activity.observeSavedPaymentMethods();
                } else {
                    activity.showPaymentMethod(autopayStatus.getPaymentMethod());
                    activity.paymentMethodId = autopayStatus.getPaymentMethod().getPaymentInstrumentSid();
                }

                // bool is true only when an earlier saved-methods result holds an empty list. A
                // null response or a null list gives false. For example, a cached list of size 0
                // binds with true, while no cached response yet binds with false.
                SavedPaymentMethods paymentMethods = activity.paymentMethodsResponse;
                Boolean bool = null;
                if (paymentMethods != null) {
                    List<SavedPaymentMethod> savedPaymentMethods = paymentMethods.getSavedPaymentMethods();
                    if (savedPaymentMethods != null) {
                        bool = savedPaymentMethods.isEmpty();
                    }
                }

                if (bool == null) {
                    bool = false;
                }
                if (bool) {
                    activity.bindAutopayStatus(autopayStatus, true);
                } else {
                    activity.bindAutopayStatus(autopayStatus, false);
                }

                activity.updateLayout(autopayStatus);
                // Recorded after the UI update. A status with autopayEnabled true sets
                // autopayDisabled to false, and the next button press sends that value.
                activity.autopayDisabled = !autopayStatus.getAutopayEnabled();
            }
        } else {
            activity.showError(true);
        }
    }

    /**
     * Called when status shows autopay off, and also when the picker returns no data. Progress is
     * shown here and hidden only by the result callback.
     */
    private final void observeSavedPaymentMethods() {
        showProgress(true);
        Lazy<PaymentViewModel> viewModel = new ViewModelLazy<PaymentViewModel>(
                Reflection.getOrCreateKotlinClass(PaymentViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = BoostManageAutopayActivity.this.getViewModelStore();
                        return viewModelStore;
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = BoostManageAutopayActivity.this.getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                },
                new Function0<CreationExtras>() {
                    @Override
                    public final CreationExtras invoke() {
                        CreationExtras defaultViewModelCreationExtras = BoostManageAutopayActivity.this.getDefaultViewModelCreationExtras();
                        return defaultViewModelCreationExtras;
                    }
                }
        );

        BoostManageAutopayActivity boostManageAutopayActivity = this;

        paymentMethodsViewModel(viewModel).fetchSavedPaymentMethods(boostManageAutopayActivity);
        // removeObservers(owner) clears every observer this activity registered on the LiveData,
        // so repeated calls leave exactly one callback.
        paymentMethodsViewModel(viewModel).getSavedPaymentMethodsResult().removeObservers(boostManageAutopayActivity);
        paymentMethodsViewModel(viewModel).getSavedPaymentMethodsResult().observe(boostManageAutopayActivity, o -> onSavedPaymentMethodsChanged(boostManageAutopayActivity, o));
    }

    /**
     * Both the null case and the wrong-type case hide progress and show an error, so the spinner
     * never stays up.
     */
    private static final void onSavedPaymentMethodsChanged(BoostManageAutopayActivity activity, Object methods) {
        if (methods != null) {
            if (methods != null && methods instanceof SavedPaymentMethods) {
                SavedPaymentMethods paymentMethods = (SavedPaymentMethods) methods;
                activity.paymentMethodsResponse = paymentMethods;
                activity.setSavedPaymentMethods(paymentMethods);
                if (!paymentMethods.getSavedPaymentMethods().isEmpty()) {
                    // With saved methods [A, B], paymentMethodId becomes A's id, so a later button
                    // press updates autopay with A instead of opening the picker.
                    activity.paymentMethodId = ((SavedPaymentMethod) paymentMethods.getSavedPaymentMethods().get(0)).getId();
                    activity.showSavedPaymentMethods(paymentMethods);
                } else {
                    // Clearing the id on an empty list makes the manage button open the picker,
                    // and makes the next onResume fetch status again.
                    activity.paymentMethodId = "";
                    activity.showSavedPaymentMethods(paymentMethods);
                }
                activity.showProgress(false);
            } else {
                activity.showProgress(false);
                activity.showError(true);
            }
        } else {
            activity.showProgress(false);
            activity.showError(true);
        }
    }

    // update auto pay helper
    private final void updateAutopay(boolean autopayDisabled, String paymentMethodId) {
        AutopayUpdate json = new AutopayUpdate(autopayDisabled, paymentMethodId);

        // Lazy-init viewModel: AutopayViewModel for update autopay status
        Lazy<AutopayViewModel> viewModel = new ViewModelLazy<AutopayViewModel>(
                Reflection.getOrCreateKotlinClass(AutopayViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public final ViewModelStore invoke() {
                        ViewModelStore viewModelStore = BoostManageAutopayActivity.this.getViewModelStore();
                        return viewModelStore;
                    }
                },
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public final ViewModelProvider.Factory invoke() {
                        ViewModelProvider.Factory defaultViewModelProviderFactory = BoostManageAutopayActivity.this.getDefaultViewModelProviderFactory();
                        return defaultViewModelProviderFactory;
                    }
                },
                new Function0<CreationExtras>() {
                    @Override
                    public final CreationExtras invoke() {
                        CreationExtras defaultViewModelCreationExtras = BoostManageAutopayActivity.this.getDefaultViewModelCreationExtras();
                        return defaultViewModelCreationExtras;
                    }
                }
        );

        BoostManageAutopayActivity boostManageAutopayActivity = this;
        autopayUpdateViewModel(viewModel).updateAutopay(boostManageAutopayActivity, json);
        if (autopayUpdateObserver != null) {
            autopayUpdateViewModel(viewModel).getResult().removeObserver(autopayUpdateObserver);
        }
        // The new lambda captures this call's autopayDisabled. Removing the previous observer
        // first means a delivered result is reported once, with the latest flag.
        autopayUpdateObserver = o -> onAutopayUpdated(boostManageAutopayActivity, autopayDisabled, o);
        autopayUpdateViewModel(viewModel).getResult().observe(boostManageAutopayActivity, autopayUpdateObserver);
    }

    /**
     * autopayDisabled is the value captured when the update was sent, not the current field. That
     * is why it is passed in rather than read from the activity.
     */
    private static final void onAutopayUpdated(BoostManageAutopayActivity activity, boolean autopayDisabled, Object status) {
        if (status != null) {
            if (status instanceof AutopayUpdate) {
                AutopayUpdate autopayStatus = (AutopayUpdate) status;
                // If the update result reports autopay off, status is fetched again. This
                // refreshes the layout and may load saved methods.
                if (!autopayStatus.getAutopayEnabled()) {
                    activity.observeAutopayStatus();
                }

                activity.showAutopayUpdated(autopayDisabled);
            }
        } else {
            activity.showError(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked, so any returning result with data is treated
        // as a picker selection. Each of the three extras must be present, or requireNonNull
        // throws a NullPointerException.
        if (data != null) {
            String paymentMethodBrand = data.getStringExtra("paymentMethodBrand");
            Objects.requireNonNull(paymentMethodBrand);
            String paymentMethodLastFour = data.getStringExtra("paymentMethodLastFour");
            Objects.requireNonNull(paymentMethodLastFour);
            super.showSelectedPaymentMethod(paymentMethodBrand, paymentMethodLastFour);
            String paymentId = data.getStringExtra("paymentMethodId");
            Objects.requireNonNull(paymentId);
            // A non-empty id means the next manage button press calls updateAutopay, and onResume
            // skips the status fetch.
            this.paymentMethodId = paymentId;
        } else {
            // No data, for example when the picker closes without a selection, reloads saved
            // methods to restore the id from the first entry.
            this.observeSavedPaymentMethods();
        }
    }

    @Override
    public void onAutopayClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.manage_autopay_button:
                // Without a chosen method, an update cannot name one, so the user is sent to pick
                // one first, with request code 0.
                if ("".equals(this.paymentMethodId)) {
                    intent = new Intent(this, BoostPaymentMethodsActivity.class);
                    intent.putExtra("tenant", "BOOST");
                    intent.putExtra("autopay", true);
                    this.startActivityForResult(intent, 0);
                } else {
                    updateAutopay(autopayDisabled, paymentMethodId);
                    // The button is refreshed right away with the current flag, before the
                    // asynchronous update result arrives.
                    super.updateAutopayButton(true, autopayDisabled);
                }
                break;
            case R.id.payment_lnr:
                intent = new Intent(this, BoostPaymentMethodsActivity.class);
                intent.putExtra("tenant", "BOOST");
                intent.putExtra("autopay", true);
                this.startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so that the caller receives result code 1, which is
        // Activity.RESULT_FIRST_USER.
        this.setResult(1);
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tenant is set before the base onCreate runs.
        setTenant("BOOST", this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reaches true on first resume, because the constructor sets "", and whenever the id was
        // cleared. A stored id skips the refetch so that a picker selection is not overwritten.
        if (paymentMethodId.length() == 0) {
            this.observeAutopayStatus();
        }
    }

    /**
     * getValue creates the AutopayViewModel on first access, or returns the one already held in
     * the activity's store.
     */
    private static final AutopayViewModel autopayStatusViewModel(Lazy<AutopayViewModel> lazy) {
        return lazy.getValue();
    }

    /**
     * Same lazy access, for the PaymentViewModel used to load saved methods.
     */
    private static final PaymentViewModel paymentMethodsViewModel(Lazy<PaymentViewModel> lazy) {
        return lazy.getValue();
    }

    /**
     * Resolves to the same AutopayViewModel instance as the status helper, because both use the
     * same store and class.
     */
    private static final AutopayViewModel autopayUpdateViewModel(Lazy<AutopayViewModel> lazy) {
        return lazy.getValue();
    }
}

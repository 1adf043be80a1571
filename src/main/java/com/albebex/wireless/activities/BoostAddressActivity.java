/*
 * Edits an account's billing address for the BOOST tenant on top of the inherited
 * BillingAddressActivity screen. onCreate registers the tenant and starts a fetch through an
 * AddressViewModel whose LiveData result gets a single observer, and onAddressesLoaded keeps the
 * returned account id and first address id. A click builds an AccountAddresses payload from the
 * form, then either saves it or opens the bill summary. Saving sets savePending, so the next
 * result emission goes to onAddressSaved, which fetches again on success.
 */
package com.albebex.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import com.albebex.wireless.boostone.R;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.myaccountfoundation.activities.BillingAddressActivity;
import com.albebex.wireless.widgets.font.DishEditTextRegularFont;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.g_2;

import models.AccountAddresses;
import models.Address;
import preferences.AppPreferences;
import requests.AddressRequest;
import viewmodels.AddressViewModel;

public final class BoostAddressActivity extends BillingAddressActivity {
    /**
     * Empty until the first load fills it from the response, and onAddressClick writes it into the
     * billing address.
     */
    private String addressId = "";
    private String accountId = "";
    /**
     * True from saveAddress until the next result emission; the observer uses it to tell a save
     * answer from a load answer.
     */
    private boolean savePending;
    private List<Address> addresses = new ArrayList<>();
    /**
     * Built with the still-empty accountId at construction and rebuilt on every click.
     */
    private AccountAddresses addressPayload = new AccountAddresses(accountId, addresses);

    private final String appId = "YOUR_APP_ID";
    private final String packageName = "com.albebex.wireless.boostone.android";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tenant setup runs before super.onCreate so the inherited onCreate already sees it.
        initTenant("BOOST", this, appId, packageName);
        super.onCreate(savedInstanceState);

        observeAddresses();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.INSTANCE.trackScreen("EditAddress");
        String billingAccountDisplayStatus = new AppPreferences(this).getBillingAccountDisplayStatus();
        // The result of g_2.o on the stored status and "DELINQUENT" decides whether the action
        // button shows the pay-now text; otherwise the inherited text stays.
        boolean isDelinquent = g_2.o(billingAccountDisplayStatus, "DELINQUENT", true);
        if(isDelinquent){
            String buttonText = getString(R.string.pay_now);
            setActionButtonText(buttonText);
        }
    }

    @Override
    public void onAddressClick(View view) {
        getBillingAddress();
        getBillingAddress().setId(addressId);
        getBillingAddress().setLine2(String.valueOf(((DishEditTextRegularFont)findViewById(R.id.apt_number)).getText()));

        // An empty list gets the billing address added; otherwise every entry whose role passes
        // the g_2.p check against "BILLING" is replaced in place, and if none passes the list
        // stays as it was.
        if (addresses.isEmpty()) {
            addresses.add(getBillingAddress());
        } else {
            for (int i = 0; i < addresses.size(); ++i) {
                if (g_2.p(addresses.get(i).getRole(), "BILLING", false, 2, null)) {
                    addresses.set(i, getBillingAddress());
                }
            }
        }

        // Rebuilt on every click, including the delinquent-layout click, which does not use it.
        addressPayload =  new AccountAddresses(accountId, addresses);

        switch (view.getId()) {
            case R.id.save_address_btn:
                super.setLoading(true);
                saveAddress(addressPayload);
                break;

            case R.id.delinquent_account_layout:
                Intent billingIntent = new Intent(this, BoostBillSummaryActivity.class);
                billingIntent.putExtra("tenant", "BOOST");
                startActivity(billingIntent);
                break;
        }
    }

    private final void observeAddresses() {
        ViewModelLazy<AddressViewModel> viewModel =
                new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AddressViewModel.class),
                        new ViewModelStoreProvider(this),
                        new ViewModelFactoryProvider(this),
                        new CreationExtrasProvider(null, this));

        // Each call starts a new fetch, and the hasObservers check keeps repeat calls from
        // onAddressSaved from adding a second observer, so one observer handles every emission.
        getAddressViewModel(viewModel).fetchAddresses(this, new AddressRequest());
        if (getAddressViewModel(viewModel).getResult().hasObservers()) return;
        getAddressViewModel(viewModel).getResult().observe(this, changed -> {
            // Cleared before dispatch, so only the first emission after a save counts as the save
            // result.
            if (savePending) {
                savePending = false;
                onAddressSaved(this, changed);
            } else onAddressesLoaded(this, changed);
        });
    }

    private final void saveAddress(AccountAddresses addressPayload) {
        // Uses the same activity ViewModelStore and default factory as observeAddresses, and
        // ViewModelProvider keys by class, so this yields the same AddressViewModel whose result
        // the existing observer watches.
        ViewModelLazy<AddressViewModel> saveViewModel =
               new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AddressViewModel.class),
                       new SaveViewModelStoreProvider(this),
                       new SaveViewModelFactoryProvider(this),
                       new SaveCreationExtrasProvider(null, this));

        // Set before updateAddress so an emission that arrives during the call already goes to
        // onAddressSaved.
        savePending = true;
        getSaveViewModel(saveViewModel).updateAddress(this, addressPayload);
    }

    private static final void onAddressesLoaded(BoostAddressActivity activity, Object type) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission only clears loading, and a non-null value of another type changes
        // nothing.
        if(type != null){
            if (type instanceof AccountAddresses) {
                AccountAddresses addressResponse = (AccountAddresses) type;
                if (!addressResponse.getAddresses().isEmpty()) {
                    activity.showAddresses(addressResponse);
                    activity.setLoading(false);
                    activity.setAddressVisible(true);
                    activity.setEmptyViewVisible(false);
                    // Only the first address's id is kept: a response with [A(id 7), B(id 9)]
                    // leaves addressId as "7", and a null id becomes "null" through
                    // String.valueOf.
                    activity.accountId = addressResponse.getAccountId();
                    activity.addressId = String.valueOf(addressResponse.getAddresses().get(0).getId());
                } else {
                    activity.showEmptyState();
                }
                // Progress is hidden for both the filled case and the empty case.
                activity.setProgressVisible(false);
            }
        } else {
            activity.setLoading(false);
        }
    }

    private static final void onAddressSaved(BoostAddressActivity activity, Object changed) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (changed instanceof AccountAddresses) {
            // Any AccountAddresses counts as success; loading is turned on and observeAddresses
            // fetches again, and that emission goes to onAddressesLoaded because savePending is
            // already cleared.
            activity.setLoading(true);
            activity.observeAddresses();
            activity.showSaveResult(true);
        } else {
            activity.showSaveResult(false);
        }
    }

    /**
     * Both helpers only unwrap the lazy, which finds or creates the view model on its first
     * getValue.
     */
    private static final AddressViewModel getAddressViewModel(Lazy<AddressViewModel> lazy) {
        return lazy.getValue();
    }

    private static final AddressViewModel getSaveViewModel(Lazy<AddressViewModel> lazy) {
        return lazy.getValue();
    }
}

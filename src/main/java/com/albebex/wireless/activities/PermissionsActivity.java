/*
 * Runs the screen that asks for location permission before the home screen opens. Each resume
 * fills in the explanation text and wires the allow button, which asks for fine and coarse
 * location. onRequestPermissionsResult then sends a grant to requestLocation, which stores the
 * last known position in LocationStore.editor and opens HomeActivity. A denial shows a dialog that
 * leads either to system settings or home. The skip flag in AppPreferences is set true only by the
 * skip button; the grant path and both dialog buttons set it false.
 */
package com.albebex.wireless.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.adobe.marketing.mobile.MobileCore;
import com.albebex.wireless.boostone.R;
import com.albebex.wireless.LocationStore;
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity;
import com.albebex.wireless.helpers.AnalyticsHelper;
import com.albebex.wireless.repositories.LocationRepository;
import com.albebex.wireless.ui.activities.BoostOneBaseActivity;
import com.albebex.wireless.font.DishButtonBoldFont;
import com.albebex.wireless.font.DishTextViewBoldFont;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import com.albebex.wireless.model.GeoPoint;

import kotlin.jvm.internal.Ref;

import preferences.AppPreferences;

import databinding.ActivityPermissionsBinding;

public final class PermissionsActivity extends BoostOneBaseActivity {
    
    public ActivityPermissionsBinding binding;
    
    
    /**
     * Finishing after starting HomeActivity removes this screen from the back stack, so Back on
     * the home screen does not return here.
     */
    private void navigateToHome() {
        Intent intentHome = new Intent(this, HomeActivity.class);
        startActivity(intentHome);
        finish();
    }
    
    /**
     * The dialog's allow action clears the skip flag and opens the general system settings screen.
     * The holder is already filled by the time a click can arrive, so dismissing it is valid.
     */
    private static void openSettingsAndDismiss(
            PermissionsActivity activity,
            Ref.ObjectRef<AlertDialog> dh,
            View v
    ) {
        AppPreferences preferences = new AppPreferences(activity);
        preferences.setLocationSkipped(false);
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        dh.element.dismiss();
    }

    /**
     * Unlike the skip button, cancelling the dialog clears the skip flag rather than setting it.
     * It still goes home.
     */
    private static void goHomeAndDismiss(
            PermissionsActivity activity,
            Ref.ObjectRef<AlertDialog> dh,
            View v
    ) {
        AppPreferences preferences = new AppPreferences(activity);
        preferences.setLocationSkipped(false);
        activity.navigateToHome();
        dh.element.dismiss();
    }
    
    private final String tag;
    private FusedLocationProviderClient fusedLocationClient;
    
    {
        // tag is final, so it is assigned in this instance initializer, which runs before
        // onCreate.
        tag = PermissionsActivity.class.getSimpleName();
    }
    
    
    /**
     * Records one outcome in three places: an event carrying a boolean "status", a user property
     * holding the text "true" or "false", and a tracked action.
     */
    private void reportLocationStatus(boolean accessed_status) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", accessed_status);
        AnalyticsHelper analytics = AnalyticsHelper.INSTANCE;
        analytics.logEvent("request_location", bundle);
        analytics.setUserProperty(
                "accessLocation",
                String.valueOf(accessed_status),
                this
        );
        analytics.trackAction("request_location", this);
    }
    
    /**
     * The skip button is the only place that sets the skip flag to true. It then opens home
     * directly without asking for permission.
     */
    private static void confirmAndGoHome(PermissionsActivity activity, View view) {
        AppPreferences preferences = new AppPreferences(activity);
        preferences.setLocationSkipped(true);
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
    
    /**
     * Shown after a denial. It logs the refusal as false before building the dialog.
     */
    public final void showLimitedFunctionalityDialog() {
        reportLocationStatus(false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.limited_functionality_dialog, null);
        dialogBuilder.setView(dialogView);
        
        // The holder gives the click lambdas and static helpers a shared reference through which
        // they can dismiss the same dialog.
        Ref.ObjectRef<AlertDialog> dh = new Ref.ObjectRef<>();
        dh.element = dialogBuilder.create();
        
        Button allowButton = (DishButtonBoldFont) dialogView.findViewById(R.id.allowBtn);
        TextView cancelText = (DishTextViewBoldFont) dialogView.findViewById(R.id.tv_cancel);
        allowButton.setOnClickListener(v -> openSettingsAndDismiss(this, dh, v));
        cancelText.setOnClickListener(v -> goHomeAndDismiss(this, dh, v));
        
        // getWindow can be null before the dialog is shown, hence the guard. The transparent
        // background leaves only the inflated layout's own look visible.
        if (dh.element.getWindow() != null) dh.element.getWindow().setBackgroundDrawableResource(R.color.full_transparent);
        dh.element.show();
    }
    
    
    private void onPermissionGranted() {
        reportLocationStatus(true);
        requestLocation();
    }
    
    /**
     * Always returns true. If neither fine nor coarse location is held, it asks for fine location
     * only, with request code 99. That answer also arrives in onRequestPermissionsResult, which
     * does not check the code. It also marks permission as not granted and looks up a location
     * through the repository if none is stored yet.
     */
    private boolean requestLocation() {
        if (
            (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    99
            );
            
            LocationStore.LocationStoreEditor obj =
                    LocationStore.editor;
            obj.setLocationPermissionGranted(false);
            // No stored location yet, so look it up without device location
            if (obj.getLocation() == null) {
                new LocationRepository().fetchLocation(this);
            }
            
        } else {
            Log.d(this.tag, "getLocation: permissions granted");
            LocationStore.editor.setLocationPermissionGranted(true);
            
            // Navigation happens only inside the success callback. A null last location skips the
            // store update but still leads home, keeping any earlier stored location.
            fusedLocationClient.getLastLocation().addOnSuccessListener(loc -> {
                if (loc != null) {
                    LocationStore.editor.setLocation(new GeoPoint(loc.getLatitude(), loc.getLongitude()));
                }
                navigateToHome();
            });
            
        }
        return true;
    }
    
    public final ActivityPermissionsBinding getBinding() {
        return binding;
    }
    
    public final void setBinding(ActivityPermissionsBinding activityPermissionsBinding) {
        binding = activityPermissionsBinding;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        setBinding(ActivityPermissionsBinding.inflate(getLayoutInflater()));
        setContentView(getBinding().getRoot());
        // The client is created here because requestLocation uses it and can only run after a
        // permission result, which comes after onCreate.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        getBinding().backButton.setOnClickListener(v -> onBackClicked(this, v));
        getBinding().skipButton.setOnClickListener(v -> confirmAndGoHome(this, v));
    }
    
    private static void onBackClicked(PermissionsActivity activity, View view) {
        activity.onBackPressed();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobileCore.lifecycleStart in onResume, so each visible session is opened and
        // closed once.
        MobileCore.lifecyclePause();
    }
    
    private void setupLocationDetails() {
        // Builds HTML in which the middle string is bold orange between two black parts.
        // Html.fromHtml turns this into styled spans for the text view.
        String s = "<font color='black'>"
                + getString(R.string.access_location_details1)
                + "</font><b><font color='#FE6100'> "
                + getString(R.string.access_location_details2)
                + "</font></b><font color='black'> "
                + getString(R.string.access_location_details3)
                + "</font>";
        
        getBinding().locationDetailsText.setText(Html.fromHtml(s), TextView.BufferType.SPANNABLE);
        // The allow listener is reset on every resume together with the text. Setting it again
        // only replaces the earlier listener.
        getBinding().allowButton.setOnClickListener(v -> requestLocationPermissions(this, v));
    }

    /**
     * The order matters: onRequestPermissionsResult reads index 0 as fine and index 1 as coarse.
     * Request code 0 is not checked.
     */
    private static void requestLocationPermissions(PermissionsActivity activity, View v) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                },
                0
        );
    }
    
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Either fine or coarse location granted
        if ((grantResults.length != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                || (grantResults.length != 0 && (grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
            AppPreferences preferences = new AppPreferences(this);
            preferences.setLocationSkipped(false);
            onPermissionGranted();
        } else if (grantResults.length != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                shouldShowRequestPermissionRationale(permissions[0]);
            // Any non-empty result with neither slot granted ends here, whatever the rationale
            // call returns.
            showLimitedFunctionalityDialog();
        }
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // The state is tracked on every resume, including the return from settings or from the
        // system permission dialog.
        AnalyticsHelper.INSTANCE.trackState("RequestLocation");
        setupLocationDetails();
        MobileCore.lifecycleStart(null);
    }
    
}

/*
 * Registers the device's push token with the backend under event _token, label push-notification
 * and source mobile_sdk. The attribute map combines the token from SdkUtils, the push provider and
 * an optional timezone from the input data, device fields from JSM_user_attr_prefs with Build
 * fallbacks, a pseudo ID from JSM_prefs, the locale language, the app version and a fixed SDK
 * version string. Both preference files are read through InitProvider.appContext, which must be
 * set before the worker runs.
 */
package com.solmeren.api.requests.workers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.ApiFactory;
import b.ApiService;

import com.solmeren.initialization.InitProvider;

import androidx.work.Data;

import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import pk.ApiResponse;

import qk.SdkUtils;

import r4.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker thread for sending the register token request
 * <br> Retrieve Application User Attributes from Shared Preferences
 */
public class TokenRegistrationWorker extends Worker {
    public static final ApiService apiClient = (ApiService) ApiFactory.create();
    public TokenRegistrationWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork( ) {
        HashMap<String, Object> sharedprefs = new HashMap<>();
        sharedprefs.put("push_token", SdkUtils.getPushToken());
        sharedprefs.put("push_provider", getInputData().getString("push_provider"));
        SharedPreferences deviceAttr = InitProvider.appContext.getSharedPreferences("JSM_user_attr_prefs", 0);
        // Stored values win; otherwise device_model falls back to manufacturer and model joined by
        // a colon and space, and os_type to android.
        sharedprefs.put("device_model", deviceAttr.getString("device_model", Build.MANUFACTURER + ": " + Build.MODEL));
        sharedprefs.put("os_type", deviceAttr.getString("os_type", "android"));
        SharedPreferences mainprefs = InitProvider.appContext.getSharedPreferences("JSM_prefs", 0);
        // A missing pseudo ID is sent as an empty string, not left out.
        sharedprefs.put("firebase_user_pseudo_id", mainprefs.getString("firebase_user_pseudo_id", ""));
        // ISO 639 language code of the default locale, without the country part.
        sharedprefs.put("os_language", Locale.getDefault().getLanguage());
        sharedprefs.put("jsm_sdk_version", "05.02.0130");

        // Get app version from package manager
        try {
            // If the package lookup fails, app_version is left out of the map and the request
            // still goes ahead.
            PackageInfo packageInfo = InitProvider.appContext.getPackageManager().getPackageInfo(
                    InitProvider.appContext.getPackageName(), 0);
            sharedprefs.put("app_version", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String timezone;
        Data inputData = getInputData();
        // A non-empty input timezone wins; a missing or empty one falls back to the device's zone
        // ID, such as America/New_York.
        if (inputData.getString("timezone") == null || inputData.getString("timezone").isEmpty()) {
            timezone = TimeZone.getDefault().getID();
        }
        else {
            timezone = inputData.getString("timezone");
        }
        sharedprefs.put("timezone", timezone);

        HashMap<String, Object> requestParam = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "mobile_sdk",
                "_token",
                "push-notification",
                sharedprefs).build();

        Call<ApiResponse> reqCall = apiClient.sendRequest(requestParam);
        try {
            // Any exception, including a null body on an error reply, returns failure without
            // retry.
            Response<ApiResponse> readResponse = reqCall.execute();
            readResponse.toString();
            System.out.println("request_id: " + readResponse.body().requestId);
            return Result.success();
        } catch (Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}

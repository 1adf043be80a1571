/*
 * Registers the user with the backend using every attribute stored in the JSM_user_attr_prefs
 * preferences file, sent as event _register with source mobile_sdk and an empty label. Values pass
 * from the preferences into a Bundle and then into the attribute map before the synchronous
 * request on the static ApiService.
 */
package com.solmeren.api.requests.workers;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.ApiFactory;
import b.ApiService;

import com.solmeren.initialization.InitProvider;


import java.util.HashMap;
import java.util.Map;

import pk.ApiResponse;

import qk.SdkUtils;

import r4.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker thread for sending the register user request.
 * <br> Retrieve Application User Attributes from Shared Preferences
 */
public class RegisterUserWorker extends Worker {
    public static final ApiService apiClient = (ApiService) ApiFactory.create();

    public RegisterUserWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }
    @NonNull

    @Override
    public final Result doWork( ) {
        // InitProvider.appContext must already be set; mode 0 is MODE_PRIVATE, and an empty file
        // still sends a request with no attributes.
        Map<String, ?> allUserAttributes = InitProvider.appContext.getSharedPreferences("JSM_user_attr_prefs", 0).getAll();
        Bundle b = new Bundle();

        for (Map.Entry<String, ?> entry: allUserAttributes.entrySet()) {
            // Each stored value must be a String: the cast throws ClassCastException for any other
            // type, and it runs before the try, so doWork throws instead of returning failure.
            b.putString(entry.getKey(), (String) entry.getValue());
        }

        HashMap<String, Object> sharedprefs = new HashMap<>();
        if (!b.isEmpty()) {
            for (String key : b.keySet()) {
                sharedprefs.put(key, b.getString(key));
            }
        }
        HashMap<String, Object> requestParam = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "mobile_sdk",
                "_register",
                "",
                sharedprefs).build();

                Call<ApiResponse> reqCall = apiClient.sendRequest(requestParam);
        try {
            // Any exception here, including a null body from an error reply, returns failure
            // without retry.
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

/*
 * Records a screen view: input key screenName becomes the label of a screen_view event from
 * mobile_sdk, and every other input key is sent as an attribute. The call runs synchronously on
 * the WorkManager thread through the static ApiService.
 */
package com.solmeren.api.requests.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.ApiFactory;
import b.ApiService;


import java.util.HashMap;
import java.util.Map;

import pk.ApiResponse;

import qk.SdkUtils;

import r4.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

public class ScreenViewEventWorker extends Worker {
    public static final ApiService apiClient = (ApiService) ApiFactory.create();

    public ScreenViewEventWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }
    @NonNull

    @Override
    public final Result doWork( ) {
        // Only screenName is skipped while copying; a missing screenName gives a null label.
        Map<String, Object> data = getInputData().getKeyValueMap();
        HashMap<String, Object> sharedprefs = new HashMap<>();
        if (!data.isEmpty()) {
            for (String key : data.keySet()) {
                if (key.equals("screenName"))
                    continue;
                sharedprefs.put(key, data.get(key));
            }
        }

        HashMap<String, Object> requestBody = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "mobile_sdk",
                "screen_view",
                getInputData().getString("screenName"),
                sharedprefs).build();

                Call<ApiResponse> reqCall = apiClient.sendRequest(requestBody);
        try {
            // Success needs a non-null body; otherwise the exception is printed and the work fails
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

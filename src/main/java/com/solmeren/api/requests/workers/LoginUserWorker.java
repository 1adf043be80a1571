/*
 * Posts a login event for one user through WorkManager, carrying user_id from the input data as
 * its only attribute, with event _login, an empty label and source mobile_sdk. The call runs
 * synchronously on the worker thread through the class's static ApiService.
 */
package com.solmeren.api.requests.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.ApiFactory;
import b.ApiService;


import java.util.HashMap;

import pk.ApiResponse;

import qk.SdkUtils;

import r4.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker thread for user login request
 */
public class LoginUserWorker extends Worker {
    public static final ApiService apiClient = (ApiService) ApiFactory.create();

    public LoginUserWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }
    @NonNull

    @Override
    public final Result doWork( ) {
        HashMap<String, Object> sharedprefs = new HashMap<>();
        // Data.getString returns null for a missing key, so the request would then carry a null
        // user_id.
        sharedprefs.put("user_id", getInputData().getString("user_id"));
        HashMap<String, Object> requestParam = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "mobile_sdk",
                "_login",
                "",
                sharedprefs).build();

                Call<ApiResponse> reqCall = apiClient.sendRequest(requestParam);
        try {
            // Success needs a readable response body; any exception, including a null body on an
            // error reply, returns failure without retry.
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

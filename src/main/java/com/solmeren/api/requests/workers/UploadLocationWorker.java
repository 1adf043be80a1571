/*
 * Background job that sends an optional "latlong" value to the API. doWork puts it in a payload
 * map and wraps it with RequestBuilder, adding the SDK's app ID, API key and customer ID and the
 * fixed strings "mobile_sdk" and "_register". It then runs the call synchronously on the worker
 * thread through the shared api client. Any exception, including one for a response with no body,
 * gives failure; otherwise the job succeeds.
 */
package com.solmeren.api.requests.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.ApiService;
import b.ApiFactory;


import java.util.HashMap;
import java.util.Objects;

import r4.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

import pk.ApiResponse;
import qk.SdkUtils;

public class UploadLocationWorker extends Worker {
    /**
     * Created once when the class loads and shared by every worker instance.
     */
    public static final ApiService api = (ApiService) ApiFactory.create();
    public UploadLocationWorker(
            Context appContext,
            WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final Result doWork() {
        HashMap<String, Object> payloads = new HashMap<>();

        // Without a "latlong" input the key is left out and the request carries an empty payload.
        if (getInputData().getString("latlong") != null) {
            payloads.put("latlong", getInputData().getString("latlong"));
        }

        final HashMap<String, Object> requestBody = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "mobile_sdk",
                "_register",
                "",
                payloads
        ).build();

        final Call<ApiResponse> call = api.sendRequest(requestBody);

        try {
            final Response<ApiResponse> response = call.execute();
            response.toString();
            // a response without a body counts as a failure
            Objects.requireNonNull(response.body());
            System.out.println("request_id: null");
            return Result.success();
        } catch(Exception e) {
            e.printStackTrace();
            return Result.failure();
        }
    }
}

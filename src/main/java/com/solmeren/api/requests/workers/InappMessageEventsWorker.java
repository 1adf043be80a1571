/*
 * Sends an in-app message event to the backend from a WorkManager background job: every input key
 * except event becomes an attribute, and the event and label inputs name the request under source
 * push_notification. The static ApiService, built once when the class loads, runs the call
 * synchronously, so doWork blocks until the server answers.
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

/**
 * Worker thread for In-App message event requests
 */
public class InappMessageEventsWorker extends Worker {
    public static final ApiService apiClient = (ApiService) ApiFactory.create();
    public InappMessageEventsWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }
    @NonNull

    @Override
    public final Result doWork( ) {
        // Only event is skipped, so label is sent both as an attribute and as the request label;
        // empty input gives an empty map and a null event.
        Map<String, Object> receivedDataMap = getInputData().getKeyValueMap();
        HashMap<String, Object> sharedprefs = new HashMap<>();
        if (!receivedDataMap.isEmpty()) {
            for (String key : receivedDataMap.keySet()) {
                if (key.equals("event"))
                    continue;
                sharedprefs.put(key, receivedDataMap.get(key));
            }
        }

        HashMap<String, Object> requestParam = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "push_notification",
                getInputData().getString("event"),
                getInputData().getString("label"),
                sharedprefs).build();

        Call<ApiResponse> reqCall = apiClient.sendRequest(requestParam);
        try {
            // On a non-2xx reply Retrofit leaves body() null, so the dereference throws and, like
            // a network error, ends in Result.failure, which WorkManager does not retry.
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

package com.solmeren.api.requests.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import network.ApiService;
import network.ApiFactory;

import d4.u_2;
import d4.w_2;
import d4.x_2;

import java.util.HashMap;
import java.util.Objects;

import request.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

import model.ApiResponse;
import util.SdkUtils;

public class UploadLocationWorker extends Worker {
    public static final ApiService api = (ApiService) ApiFactory.getService();
    public UploadLocationWorker(
            Context appContext,
            WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final x_2 doWork() {
        HashMap<String, Object> payloads = new HashMap<>();

        if (this.mWorkerParams.mInputData.c("latlong") != null) {
            payloads.put("latlong", this.mWorkerParams.mInputData.c("latlong"));
        }

        final HashMap<String, String> requestBody = new RequestBuilder(
        SdkUtils.getApiKey(),
                SdkUtils.getDeviceId(),
                SdkUtils.getAppId(),
                "mobile_sdk",
                "_register",
                "",
                payloads
        ).build();

        final Call<ApiResponse> call = api.send(requestBody);

        try {
            final Response<ApiResponse> response = call.execute();
            response.toString();
            // a response without a body counts as a failure
            Objects.requireNonNull(response.body());
            System.out.println("request_id: null");
            return new w_2();
        } catch(Exception e) {
            e.printStackTrace();
            return new u_2();
        }
    }
}

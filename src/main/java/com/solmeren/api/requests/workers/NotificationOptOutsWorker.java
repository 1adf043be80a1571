/*
 * Reports the user's push-notification opt-out channels: the JSON list in input key channels_list
 * is parsed with Gson, reduced to channel names and sent as a JSON array under
 * push_notification_optouts. The request uses event customer with source mobile_sdk and makes the
 * same synchronous call on the static client as the other workers.
 */
package com.solmeren.api.requests.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import b.ApiFactory;
import b.ApiService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;


import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import model.OptOutChannel;

import pk.ApiResponse;

import qk.SdkUtils;

import r4.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Worker thread for notification opt-outs request
 */
public class NotificationOptOutsWorker extends Worker {
    public static final ApiService apiClient = (ApiService) ApiFactory.create();

    public NotificationOptOutsWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
    }
    @NonNull

    @Override
    public final Result doWork( ) {
        HashMap<String, Object> params = new HashMap<>();
        JsonArray pushOptOutsArray = new JsonArray();

        String pushOptoutsString  = getInputData().getString("channels_list");
        // OptOutListType keeps the full List<OptOutChannel> type so Gson can build the element
        // objects; a null input string makes fromJson return null.
        Type typeList = new OptOutListType().getType();
        List<OptOutChannel> pushOptList = (List<OptOutChannel>) new Gson().fromJson(pushOptoutsString, TypeToken.get(typeList));
        // Add push opt-out channels
        if (pushOptList!=null && pushOptList.size() > 0) {

            // Only channelName is kept; a null name becomes JSON null so the array holds one entry
            // per channel.
            for (OptOutChannel data: pushOptList) {
                String str = data.channelName;
                pushOptOutsArray.add(str == null ? JsonNull.INSTANCE : new JsonPrimitive(str));
            }
        }

        // The key is always sent: a missing, null or empty list gives an empty array rather than
        // leaving the key out.
        params.put("push_notification_optouts", pushOptOutsArray);

        HashMap<String, Object> requestParam = new RequestBuilder(
                SdkUtils.getAppID(),
                SdkUtils.getApiKey(),
                SdkUtils.getCustomerID(),
                "mobile_sdk",
                "customer",
                "push_notification_optouts",
                params).build();

        Call<ApiResponse> reqCall = apiClient.sendRequest(requestParam);
        try {
            // A malformed channels_list makes Gson throw at the parse above, before this try, so
            // this catch does not handle it.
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

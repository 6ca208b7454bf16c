/*
 * Declares one Retrofit POST that sends a NotificationRequest as JSON and returns a
 * NotificationResponse.
 */
package com.bravenia.bpexwalletmapp.Api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiService {
    @POST("?app=bpex")
    @Headers("Content-Type: application/json")
    Call<NotificationResponse> sendNotification(@Body NotificationRequest request);
}

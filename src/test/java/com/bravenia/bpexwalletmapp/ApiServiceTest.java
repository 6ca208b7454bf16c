/*
 * Checks the wire shape of ApiService.sendNotification against a local MockWebServer. It queues
 * one JSON reply, points a Gson-converting Retrofit client at the server root, and makes one
 * synchronous call. The recorded request is checked for method, path with query, content type and
 * exact body. The parsed reply is checked for all four of its fields.
 */
package com.bravenia.bpexwalletmapp;

import static org.junit.Assert.assertEquals;

import com.bravenia.bpexwalletmapp.Api.ApiService;
import com.bravenia.bpexwalletmapp.Api.NotificationRequest;
import com.bravenia.bpexwalletmapp.Api.NotificationResponse;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceTest {

    @Test
    public void sendNotificationPostsJsonAndParsesTheAnswer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(
                    "{\"status\":\"success\",\"http_code\":200,\"message_id\":\"m-1\",\"message\":\"sent\"}"));
            ApiService api = new Retrofit.Builder().baseUrl(server.url("/"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);

            NotificationResponse answer = api.sendNotification(new NotificationRequest("Deposit", "Approved")).execute().body();

            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            // The base URL is only the server root, so the path and the app=bpex query must come
            // from ApiService's own declaration.
            assertEquals("/?app=bpex", request.getPath());
            // Only the media type is compared, because a charset parameter may follow the
            // semicolon.
            assertEquals("application/json", request.getHeader("Content-Type").split(";")[0]);
            // Field order in the body follows NotificationRequest's declared fields, title then
            // message.
            assertEquals("{\"title\":\"Deposit\",\"message\":\"Approved\"}", request.getBody().readUtf8());
            assertEquals("success", answer.getStatus());
            assertEquals(200, answer.getHttp_code());
            assertEquals("m-1", answer.getMessage_id());
            assertEquals("sent", answer.getMessage());
        }
    }
}

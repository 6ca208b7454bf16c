/*
 * A read-only holder for a notification reply: status, HTTP code, message id and message, exposed
 * through getters only.
 */
package com.bravenia.bpexwalletmapp.Api;

public class NotificationResponse {
    private String status;
    private int http_code;
    private String message_id;
    private String message;

    public String getStatus() { return status; }
    public int getHttp_code() { return http_code; }
    public String getMessage_id() { return message_id; }
    public String getMessage() { return message; }
}

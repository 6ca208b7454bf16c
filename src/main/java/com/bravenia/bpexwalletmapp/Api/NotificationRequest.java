package com.bravenia.bpexwalletmapp.Api;

/**
 * JSON body of ApiService.sendNotification; the field names are the JSON keys.
 */
public class NotificationRequest {
    private final String title;
    private final String message;

    public NotificationRequest(String title, String message) {
        this.title = title;
        this.message = message;
    }
}

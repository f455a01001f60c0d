package com.allator.data.events;

/** A failed request: the HTTP code (0 = no connection, -1 = the app's own failure) and a message. */
public class NetworkErrorEvent {
    private final int httpCode;
    private final String message;

    public NetworkErrorEvent(int httpCode, String message) {
        this.httpCode = httpCode;
        this.message = message;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getMessage() {
        return message;
    }
}

// Replacement for the unpublished com.allenliu library2 event-bus message, written from its callers.
package com.allenliu.library2.eventbus;

public class CommonEvent<T> {
    private int eventType;
    private boolean successful;
    private T data;
    private String message;
    private int responseCode;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public CommonEvent<T> setSuccessful(boolean successful) {
        this.successful = successful;
        return this;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}

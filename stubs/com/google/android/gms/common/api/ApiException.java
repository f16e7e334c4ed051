// Stand-in for Play services' ApiException: a failed API call, with its status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        // A null message gives "7: null"; Play services gives "7: ".
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public ApiException(int statusCode, String statusMessage) {
        this(new Status(statusCode, statusMessage, null));
    }

    public Status getStatus() {
        return status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}

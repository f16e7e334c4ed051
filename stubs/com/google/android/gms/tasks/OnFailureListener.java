// Stand-in for Play services' OnFailureListener: receives the exception of a failed Task.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}

// Stand-in for Play services' OnCompleteListener: receives a Task once it is complete, successful or not.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

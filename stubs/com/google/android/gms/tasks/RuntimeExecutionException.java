// Stand-in for Play services' RuntimeExecutionException: thrown by Task.getResult() of a failed Task, wrapping its exception.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}

/*
 * Immutable holder of three untyped values that DispatchStep kind 4 passes to the dispatcher
 * unchanged and in order.
 */
package app.dispatch;

/**
 * The three operands of one dispatch: where it comes from, what is asked and how.
 */
public final class DispatchJob {

    public final Object source;
    public final Object request;
    public final Object options;

    public DispatchJob(Object source, Object request, Object options) {
        this.source = source;
        this.request = request;
        this.options = options;
    }
}

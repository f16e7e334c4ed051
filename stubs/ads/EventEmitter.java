// Stand-in for a Google Mobile Ads SDK internal event emitter: notifies its listeners of an event.
package ads;

public interface EventEmitter {
    void emit(Object event);
}

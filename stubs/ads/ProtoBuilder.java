// Stand-in for a protobuf message builder: the message being built, copied before a write once built.
package ads;

import java.util.function.UnaryOperator;

public final class ProtoBuilder {

    public boolean isBuilt;
    public Object instance;
    private final UnaryOperator<Object> copier;

    public ProtoBuilder(Object instance, UnaryOperator<Object> copier) {
        this.instance = instance;
        this.copier = copier;
    }

    public void copyOnWrite() {
        // Copies on every call; protobuf's builder copies only once built.
        instance = copier.apply(instance);
    }

    public Object build() {
        isBuilt = true;
        return instance;
    }
}

// Stand-in for AndroidX Data Binding's runtime (not served by Maven Central): called when a
// two-way bound view attribute changes.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}

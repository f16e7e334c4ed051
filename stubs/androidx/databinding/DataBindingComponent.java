// Stand-in for AndroidX Data Binding's runtime (not served by Maven Central).
package androidx.databinding;

public interface DataBindingComponent {
}

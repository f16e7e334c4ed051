// Stand-in for a Google Mobile Ads SDK internal provider.
package o4;

public interface kv1 {
    Object A();
}

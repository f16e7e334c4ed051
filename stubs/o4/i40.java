// Stand-in for a Google Mobile Ads SDK internal handler run with a loaded value.
package o4;

public interface i40 {
    void q(Object value);
}

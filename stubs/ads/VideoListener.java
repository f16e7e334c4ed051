// Stand-in for the ads video player adapter's listener (Google Mobile Ads SDK internals).
package ads;

public interface VideoListener {
}

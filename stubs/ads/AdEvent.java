// Stand-in for an ad event of the Google Mobile Ads SDK internals: a plain value handed to a relay's sink.
package ads;

public class AdEvent {
}

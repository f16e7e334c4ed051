// Stand-in for the Google Mobile Ads SDK internal listener that an ad handler reports its events to.
package ads;

public interface AdEventListener {
}

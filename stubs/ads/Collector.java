// Stand-in for a Google Mobile Ads SDK internal collector type; only its type is used.
package ads;

public class Collector {
}

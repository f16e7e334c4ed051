// Stand-in for a Google Mobile Ads SDK internal loader whose remote side receives loaded content.
package ads;

public class ContentLoader {

    public Object remote;
}

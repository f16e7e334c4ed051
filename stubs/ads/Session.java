// Stand-in for a Google Mobile Ads SDK internal session object; used only as a lock.
package ads;

public class Session {
}

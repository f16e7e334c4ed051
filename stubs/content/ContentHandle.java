// Stand-in for a Google Mobile Ads SDK internal handle of loaded content.
package content;

public class ContentHandle {
}

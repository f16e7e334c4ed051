// Stand-in for the payload an ad reporter sends (Google Mobile Ads SDK internals).
package ads;

public class ReportPayload {
}

// Stand-in for a Google Mobile Ads internal native ad options type (type only).
package o4;

public class sr {
}

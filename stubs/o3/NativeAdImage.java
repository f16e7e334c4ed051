// Stand-in for the Google Mobile Ads native ad image type (type only).
package o3;

public abstract class NativeAdImage {
}

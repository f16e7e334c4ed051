// Stand-in for the Google Mobile Ads media content type (type only).
package m3;

public interface MediaContent {
}

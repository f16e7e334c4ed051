// Stand-in for the Google Mobile Ads error type (type only).
package m3;

public class a_2 {
}

// Stand-in for a Google Mobile Ads internal video controller type (type only).
package o4;

public class do_ {
}

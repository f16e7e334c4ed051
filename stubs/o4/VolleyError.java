// Stand-in for an obfuscated Google Mobile Ads SDK internal type; only its type is used.
package o4;

public class VolleyError {
}

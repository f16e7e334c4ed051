// Stand-in for an obfuscated Google Mobile Ads SDK internal callback type; only its type is used.
package q2;

public class j0_2 {
}

// Stand-in for an obfuscated Google Mobile Ads SDK internal listener type; only its type is used.
package o4;

public interface m60 {
}

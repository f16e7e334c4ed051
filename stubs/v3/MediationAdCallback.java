// Stand-in for the Google Mobile Ads mediation ad callback interface (no members needed).
package v3;

public interface MediationAdCallback {
}

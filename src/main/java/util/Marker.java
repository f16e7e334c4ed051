package util;

/**
 * Carries nothing. Passed as an extra constructor argument only to pick an overload.
 */
public final class Marker {
}

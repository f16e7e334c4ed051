/*
 * Supplies a video controller object of type do_ through one getter.
 */
package app.mediation;

import o4.do_;

public interface VideoControllerProvider {
    do_ getVideoController();
}

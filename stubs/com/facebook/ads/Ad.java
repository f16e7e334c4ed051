// Stand-in for Facebook Audience Network's Ad: an ad with a placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}

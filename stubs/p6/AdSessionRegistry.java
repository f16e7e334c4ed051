// Stand-in for OMSDK's ad session registry: the live sessions, in the order they were added.
package p6;

import java.util.ArrayList;
import java.util.Collection;

import n6.AdSession;

public class AdSessionRegistry {
    public static AdSessionRegistry instance = new AdSessionRegistry();

    public final ArrayList<AdSession> adSessions = new ArrayList<>();

    public Collection<AdSession> getAdSessions() {
        return this.adSessions;
    }
}

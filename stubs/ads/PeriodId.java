// Stand-in for ExoPlayer's MediaPeriodId: a period uid and an ad group index (-1 when not an ad).
package ads;

import java.util.Objects;

public final class PeriodId {

    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodId(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PeriodId)) {
            return false;
        }
        PeriodId other = (PeriodId) o;
        // ExoPlayer's MediaPeriodId also compares ad index and window sequence number.
        return adGroupIndex == other.adGroupIndex && Objects.equals(periodUid, other.periodUid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(periodUid, adGroupIndex);
    }
}

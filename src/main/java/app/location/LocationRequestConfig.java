/*
 * Holds fixed location request settings made through Builder, which sets minTime and defaults
 * priority, max wait and interval to zero. Both client types read these fields, and equals and
 * hashCode cover all four of them.
 */
package app.location;

public class LocationRequestConfig {
    public final long intervalMillis;
    public final long maxWaitMillis;
    public final long minTimeMillis;
    /**
     * Codes 0 to 3 run from highest accuracy to passive or no power, as the clients map them.
     */
    public final int priority;

    public LocationRequestConfig(Builder builder) {
        this.minTimeMillis = builder.minTimeMillis;
        this.priority = builder.priority;
        this.maxWaitMillis = builder.maxWaitMillis;
        this.intervalMillis = builder.intervalMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LocationRequestConfig.class != obj.getClass()) {
            return false;
        }
        LocationRequestConfig other = (LocationRequestConfig) obj;
        if (this.minTimeMillis != other.minTimeMillis || this.priority != other.priority || Float.compare(0.0f, 0.0f) != 0 || this.maxWaitMillis != other.maxWaitMillis || this.intervalMillis != other.intervalMillis) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long minTime = this.minTimeMillis;
        // Follows the usual multiply-by-31 chain, folding each long to an int by XORing its high
        // half into its low half; e.g. minTime 5000 has a zero high half and stays 5000.
        int result = ((int) (minTime ^ (minTime >>> 32))) * 31;
        int priorityValue = this.priority;
        int withPriority = (((result + priorityValue) * 31) + 0) * 31;
        long maxWait = this.maxWaitMillis;
        int withMaxWait = (withPriority + ((int) (maxWait ^ (maxWait >>> 32)))) * 31;
        long interval = this.intervalMillis;
        return withMaxWait + ((int) (interval ^ (interval >>> 32)));
    }

    public static final class Builder {
        /**
         * These stay settable until build, while minTimeMillis is fixed when the Builder is
         * constructed.
         */
        public long intervalMillis;
        public long maxWaitMillis;
        public final long minTimeMillis;
        public int priority;

        public Builder(long minTimeMillis) {
            this.minTimeMillis = minTimeMillis;
            // Priority 0 is the default, and both clients treat it as the highest accuracy.
            this.priority = 0;
            this.maxWaitMillis = 0;
            this.intervalMillis = 0;
        }

        public LocationRequestConfig build() {
            return new LocationRequestConfig(this);
        }
    }
}

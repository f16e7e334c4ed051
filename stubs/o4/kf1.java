// Stand-in for the Google Mobile Ads SDK's internal listening executor (an Executor).
package o4;

import java.util.concurrent.Executor;

public interface kf1 extends Executor {
}

package app.bridge;

import com.adcolony.sdk.g_2;
import com.adcolony.sdk.r_2;
import com.adcolony.sdk.s_2;

public class ScheduleHandler
        implements MessageHandler {

    public ScheduleHandler(r_2 controller) {}

    @Override
    public void handle(g_2 message) {
        s_2 scheduler = s_2.c();
        // The message contents are ignored. Each call passes s_2 a new ScheduledTask with -1L.
        scheduler.b(new ScheduledTask(scheduler), -1L);
    }
}

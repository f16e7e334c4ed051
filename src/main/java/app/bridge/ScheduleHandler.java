package app.bridge;

import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.Controller;
import com.adcolony.sdk.OdtScheduler;

public class ScheduleHandler
        implements MessageHandler {

    public ScheduleHandler(Controller controller) {}

    @Override
    public void handle(ControllerMessage message) {
        OdtScheduler scheduler = OdtScheduler.c();
        // The message contents are ignored. Each call passes OdtScheduler a new ScheduledTask with -1L.
        scheduler.b(new ScheduledTask(scheduler), -1L);
    }
}

package app.bridge;

import com.adcolony.sdk.Controller;
import com.adcolony.sdk.ControllerMessage;
import com.adcolony.sdk.OdtScheduler;

public class ScheduleHandler
        implements MessageHandler {

    public ScheduleHandler(Controller controller) {}

    @Override
    public void handle(ControllerMessage message) {
        OdtScheduler scheduler = OdtScheduler.getInstance();
        // The message contents are ignored. Each call passes OdtScheduler a new ScheduledTask with -1L.
        scheduler.requestValue(new ScheduledTask(scheduler), -1L);
    }
}

package app.task;

import app.task.b_2;

public class ClearTask extends b_2 {
    @Override
    public Object doInBackground(final Object[] objectArray) {
        ((u6.d_2)b).a = null;
        return null;
    }

    public ClearTask(final b_2.b_3 b) {
        super(b);
    }
}

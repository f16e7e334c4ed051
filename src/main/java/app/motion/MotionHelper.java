package app.motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The transition callbacks are empty, so progress changes only through setProgress.
 */
public class MotionHelper extends androidx.constraintlayout.widget.a_2 implements TransitionLayout.TransitionListener
{
    public float progress;
    public boolean visibleAtStart;
    public boolean visibleAtEnd;
    public View[] referencedViews;
    
    public float getProgress()
    {
        return progress;
    }
    
    @Override
    public void i(AttributeSet set)
    {
        super.i(set);
    
        if (set != null)
        {
            TypedArray a = getContext().obtainStyledAttributes(set, res.Styleable.motionHelperAttrs);
            final int N = a.getIndexCount();
        
            for (int i = 0; i < N; i++)
            {
                int attr = a.getIndex(i);
                // attribute indices within motionHelperAttrs
                if (attr == 1)
                {
                    visibleAtStart = a.getBoolean(attr, visibleAtStart);
                }
                else if (attr == 0)
                {
                    visibleAtEnd = a.getBoolean(attr, visibleAtEnd);
                }
            }
            // The TypedArray must not be read after recycle.
            a.recycle();
        }
    }
    
    protected MotionHelper()
    {
        super(null);
    }
    
    public void setProgress(float v)
    {
        progress = v;
        int count = this.m;
        // With m above zero, r is reused only while its length equals m. Otherwise it is
        // reallocated, then refilled from the ids in l.
        if (count > 0)
        {
            // A parent that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) getParent();
          
            if (r == null || r.length != this.m)
            {
                r = new View[m];
            }
            int count2 = this.m;
    
            for (int i = 0; i < count2; i++)
            {
                int id = l[i];
                r[i] = container.d(id);
            }
            // referencedViews shares the array with r rather than copying it.
            referencedViews = r;
            
            for (int index = 0; index < this.m; ++index)
            {
                View view = referencedViews[index];
            }
        }
        else
        {
            // In this branch the parent must be a ViewGroup, or the cast throws.
            final ViewGroup parent = (ViewGroup) getParent();
            final int count2 = parent.getChildCount();
            for (int index = 0; index < count2; ++index)
            {
                boolean isHelper = parent.getChildAt(index) instanceof MotionHelper;
            }
        }
    }
    
    @Override
    public void onTransitionStarted(TransitionLayout motionLayout, int startId, int endId)
    {
    }
    
    @Override
    public void onTransitionChanged(TransitionLayout motionLayout, int startId, int endId, float progress)
    {
    }
}

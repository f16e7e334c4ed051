/*
 * Constraint helper for MotionLayout that, during construction, reads the MotionHelper_onShow and
 * MotionHelper_onHide attributes into visibleAtStart and visibleAtEnd, and keeps a progress value.
 * setProgress stores the value and, when views are referenced, gathers them from the parent
 * ConstraintLayout into referencedViews. It implements MotionLayout.TransitionListener.
 */
package app.motion;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public class MotionHelper extends ConstraintHelper implements MotionLayout.TransitionListener
{
    /**
     * Holds the last value passed to setProgress, and is 0 until the first call.
     */
    public float progress;
    /**
     * Both flags default to false and keep that default unless the matching attribute is set in
     * XML.
     */
    public boolean visibleAtStart;
    public boolean visibleAtEnd;
    public View[] referencedViews;
    
    public float getProgress()
    {
        return progress;
    }
    
    @Override
    public void init(AttributeSet attrs)
    {
        // ConstraintHelper's own attribute handling runs first; this override only adds the two
        // visibility flags.
        super.init(attrs);
    
        if (attrs != null)
        {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MotionHelper);
            // getIndexCount counts only the attributes present on this view, so the loop never
            // sees unset ones and their defaults stand.
            final int indexCount = typedArray.getIndexCount();
        
            for (int i = 0; i < indexCount; i++)
            {
                int attr = typedArray.getIndex(i);
                // attribute indices within R.styleable.MotionHelper
                if (attr == R.styleable.MotionHelper_onShow)
                {
                    visibleAtStart = typedArray.getBoolean(attr, visibleAtStart);
                }
                else if (attr == R.styleable.MotionHelper_onHide)
                {
                    visibleAtEnd = typedArray.getBoolean(attr, visibleAtEnd);
                }
            }
            // recycle returns the TypedArray to the shared pool, and the array must not be read
            // after this.
            typedArray.recycle();
        }
    }
    
    protected MotionHelper(Context context)
    {
        super(context);
    }

    public MotionHelper(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public void setProgress(float v)
    {
        progress = v;
        int count = this.mCount;
        // With mCount above zero, getViews reuses its array only while its length equals mCount.
        // Otherwise it is reallocated, then refilled from the ids in mIds.
        if (count > 0)
        {
            // The cast requires the parent to be a ConstraintLayout; any other parent type throws
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) getParent();
          
            // referencedViews shares the array with ConstraintHelper rather than copying it.
            referencedViews = getViews(container);
            
            for (int index = 0; index < this.mCount; ++index)
            {
                View view = referencedViews[index];
            }
        }
        else
        {
            final ViewGroup parent = (ViewGroup) getParent();
            final int childCount = parent.getChildCount();
            for (int index = 0; index < childCount; ++index)
            {
                boolean isHelper = parent.getChildAt(index) instanceof MotionHelper;
            }
        }
    }
    
    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId)
    {
    }
    
    @Override
    public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress)
    {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId)
    {
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress)
    {
    }
}

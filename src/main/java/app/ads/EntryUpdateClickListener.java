package app.ads;

import android.view.View;

import app.model.User;

import kotlin.jvm.internal.Intrinsics;

import com.torberix.qib.MainActivity;

/**
 * 
 * @see MainActivity
 */
public final class EntryUpdateClickListener implements View.OnClickListener
{
    public final int caseId;
    public final MainActivity mainActivity;
    /**
     * The timestamp is fixed when the listener is built, so every click writes that same value,
     * not the click time.
     */
    public final long timestamp;
    public final User entry;
    
    public EntryUpdateClickListener(final MainActivity mainActivity, final User entry, final long timestamp, final int caseId)
    {
        this.caseId = caseId;
        this.mainActivity = mainActivity;
        this.entry = entry;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void onClick(final View view)
    {
        switch (caseId)
        {
            case 0:
            {
                final var mainActivity = this.mainActivity;
                final var entry = this.entry;
                final var timestamp = this.timestamp;
                
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                
                // A null entry makes the click a no-op, and nothing is written.
                if (entry != null)
                {
                    // The entry is changed in place before update. Other holders of this User see
                    // the new timestamp even if update throws.
                    entry.newsId = timestamp;
                    mainActivity.getUserDao().insert(entry);
                }
                
                break;
            }
            default:
            {
                final var mainActivity = this.mainActivity;
                final var entry = this.entry;
                final var timestamp = this.timestamp;
                
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                
                if (entry != null)
                {
                    entry.newsId = timestamp;
                    mainActivity.getUserDao().insert(entry);
                }
                
                break;
            }
        }
    }
}

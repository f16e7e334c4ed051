/*
 * Click handler that stamps a User with a timestamp captured at construction by setting its
 * newsId, then saves it through the activity's user DAO. The activity, user and timestamp are
 * fixed when the listener is built, so every click writes the same value. caseId selects a branch,
 * and both branches run the same steps, including the one taken for any value other than 0.
 */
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
     * Copied into user.newsId on each click, so repeated clicks store this same value again rather
     * than a fresh time.
     */
    public final long timestamp;
    public final User user;
    
    public EntryUpdateClickListener(final MainActivity mainActivity, final User user, final long timestamp, final int caseId)
    {
        this.caseId = caseId;
        this.mainActivity = mainActivity;
        this.user = user;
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
                final var user = this.user;
                final var timestamp = this.timestamp;
                
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                
                // A null user makes the click a no-op, and nothing is written.
                if (user != null)
                {
                    // The user is changed in place before update. Other holders of this User see
                    // the new timestamp even if update throws.
                    user.newsId = timestamp;
                    // insert receives the whole mutated User, so every other field is written as
                    // it stands at click time.
                    mainActivity.getUserDao().insert(user);
                }
                
                break;
            }
            default:
            {
                final var mainActivity = this.mainActivity;
                final var user = this.user;
                final var timestamp = this.timestamp;
                
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                
                if (user != null)
                {
                    user.newsId = timestamp;
                    mainActivity.getUserDao().insert(user);
                }
                
                break;
            }
        }
    }
}

/*
 * Declares the single injection entry point that fills a FeedbackFragment's dependencies from its
 * component.
 */
package app.map;

import com.torberix.qib.fragment.FeedbackFragment;

/**
 * The fragment component must implement this; HiltFeedbackFragment casts its component to it.
 */
public interface FeedbackFragmentInjector {
    void inject(FeedbackFragment feedbackFragment);
}

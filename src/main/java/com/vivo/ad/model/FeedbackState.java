package com.vivo.ad.model;

/** Whether the user has already given feedback on an ad. */
public class FeedbackState {
    private boolean feedbackDone;

    public boolean isFeedbackDone() {
        return feedbackDone;
    }

    public void setFeedbackDone(boolean feedbackDone) {
        this.feedbackDone = feedbackDone;
    }
}

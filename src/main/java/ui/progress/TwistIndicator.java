package ui.progress;

/** Told how far the phone has been twisted: 0 flat, 1 at the detector's angle, negative to the left. */
public interface TwistIndicator {
    void onTwist(float progress);
}

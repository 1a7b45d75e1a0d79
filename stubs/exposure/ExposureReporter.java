package exposure;

import model.AdInfo;

/**
 * Stand-in for the ad network SDK's exposure reporter: the padding it asks around an ad's views
 * so their exposure can be measured. It reports nothing, so it asks none.
 */
public class ExposureReporter {
    public enum AdPosition {
        SPLASH
    }

    public static class ViewPadding {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static ViewPadding getPadding(AdPosition position, AdInfo adInfo) {
        return new ViewPadding();
    }
}

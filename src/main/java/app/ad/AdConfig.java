package app.ad;

/** The ad kinds; the target id is the number a tracking rule's "atl" list names. */
public enum AdConfig {
    UNIFIED_INTERSTITIAL, UNIFIED_INTERSTITIAL_FULLSCREEN, UNIFIED_BANNER, NATIVEEXPRESSAD, NATIVEUNIFIEDAD, REWARDVIDEOAD;

    /** The kind's number, which names its template folders. */
    public final int type = ordinal();

    public String getName() {
        return name();
    }

    public int getTargetId() {
        return ordinal();
    }
}

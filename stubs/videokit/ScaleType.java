package videokit;

/** Stand-in for the ad network SDK's video kit: how the video fills the player's view. */
public enum ScaleType {
    DEFAULT, CENTER_CROP, CROP
}

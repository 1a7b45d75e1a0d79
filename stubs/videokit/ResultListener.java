package videokit;

/** Stand-in for the ad network SDK's video kit: the player's states. */
public enum ResultListener {
    IDLE, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
}

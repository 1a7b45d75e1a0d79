package app.state;

/** The state of the ad session an ad is rendered in (a type only). */
public class StateBase {
}

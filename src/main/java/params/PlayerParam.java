package params;

/** The parameters a video player is made with (a type only). */
public class PlayerParam {
}

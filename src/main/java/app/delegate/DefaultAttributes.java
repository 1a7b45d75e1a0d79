package app.delegate;

/**
 * The attributes a node takes when neither it nor its layout params take a key: its padding.
 */
public class DefaultAttributes extends PaddingSource {
}

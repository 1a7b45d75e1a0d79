/*
 * Callback receiving a range as a start and end position.
 */
package app.http;

public interface RangeListener {
    void onRange(long start, long end);
}

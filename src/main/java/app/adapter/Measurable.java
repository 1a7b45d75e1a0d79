/*
 * Contract for measuring by specs, reading measured size, positioning and applying layout params.
 */
package app.adapter;

public interface Measurable {
	void measure(int widthSpec, int heightSpec);
	int getHeight();
	void layout(int l, int t, int r, int b);
	void applyLayoutParams();
	int getWidth();
}

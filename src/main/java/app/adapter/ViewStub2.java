/*
 * Every method throws a NullPointerException via throw null, so none returns normally.
 */
package app.adapter;

public class ViewStub2 {

	public void reset() {
		throw null;
	}

	public void setEnabled(boolean enabled) {
		throw null;
	}

	public void recycle() {
		throw null;
	}

	public void invalidate() {
		throw null;
	}

	public void requestLayout() {
		throw null;
	}

	public void setVisible(boolean visible) {
		throw null;
	}

}

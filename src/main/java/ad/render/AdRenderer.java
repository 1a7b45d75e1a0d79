/*
 * Minimal renderer contract: supplies the view that ContainerLayout adds, which may be null.
 */
package ad.render;

import android.view.View;

public interface AdRenderer {

	public View getView();

}

/*
 * Callback reporting a scroll change of an ObservableScrollView with new and previous offsets.
 */
package com.solnotix.view;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView, int x, int y,
						 int oldx, int oldy);

}

/*
 * Called by BackView after a rightward swipe of over half its width.
 */
package com.brabetia.e_community.view;

public interface SwipeBackListener {
	void onSwipeBack();
}

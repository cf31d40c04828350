package com.brabetia.e_community.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Set on the first half of the "fly to cart" animation. The flying image is shown only while the
 * animation runs and is hidden again when it lands.
 */
class CartAnimationListener implements Animation.AnimationListener {
	final BaseActivity activity;
	private final ImageView flyingImage;

	CartAnimationListener(BaseActivity activity, ImageView flyingImage) {
		this.activity = activity;
		this.flyingImage = flyingImage;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		flyingImage.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

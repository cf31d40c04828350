/*
 * A pull-to-refresh header that holds a label, an arrow and a progress bar, and switches between
 * pull, release and refreshing states. The caller drives it: showReleaseState flips the arrow up,
 * flipBackToPull flips it down, showRefreshingState swaps the arrow for the spinner, and
 * showPullState shows the arrow again. The labels come from the constructor and can be replaced
 * through setters, but a new label appears only on the next state call.
 */
package com.brabetia.e_community.pull_to_refresh;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brabetia.e_community.R;

public class PullToRefreshHeader extends FrameLayout {

	/**
	 * In milliseconds, shared by both arrow flips.
	 */
	final static int ROTATE_ANIMATION_DURATION = 150;

	private final ImageView arrowImage;
	private final ProgressBar progressBar;
	private final TextView labelView;
	private String releaseLabel;
	private String pullLabel;
	private String refreshingLabel;	
	private String hintLabel;
	private final Animation flipUpAnimation;
	private final Animation flipDownAnimation;
	ViewGroup headerContainer;
	
	public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel, String hintLabel) { 
		super(context);
		// With a non-null root, inflate attaches the layout to this view and returns that root, so
		// headerContainer is this header itself.
		headerContainer = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_hind, this);
		labelView = (TextView) headerContainer.findViewById(R.id.pull_to_refresh_text);				
		arrowImage = (ImageView) headerContainer.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) headerContainer.findViewById(R.id.pull_to_refresh_progress);
		
		final LinearInterpolator interpolator = new LinearInterpolator();
		// Rotates half a turn about the arrow's centre; setFillAfter keeps the arrow in its end
		// pose after the animation finishes.
		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(ROTATE_ANIMATION_DURATION);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(ROTATE_ANIMATION_DURATION);
		flipDownAnimation.setFillAfter(true);
		
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;		
		this.hintLabel = hintLabel;
		this.refreshingLabel = refreshingLabel;
		// Mode 2 shows the up arrow; any other mode shows the down arrow.
		switch (mode) {
		case 2:
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
			break;
		}
	}

	/**
	 * 回到初始状态
	 */
	public void showPullState() {
		labelView.setText(pullLabel);	
		// Restores the arrow that showRefreshingState made invisible.
		arrowImage.setVisibility(View.VISIBLE);		
		progressBar.setVisibility(View.GONE);
	}
	
	public void hide(){
		Log.d("TAG", "===================================================");
		// Because headerContainer is this view, the whole header disappears.
		headerContainer.setVisibility(View.GONE);
	}
	
	/**
	 *松手加载 
	 */
	public void showReleaseState() {
		labelView.setText(releaseLabel);
		// Clearing first makes the flip restart from zero rotation, even if another flip is still
		// running.
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipUpAnimation);
	}

	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	/**
	 * 加载中状态
	 */
	public void showRefreshingState() {
		labelView.setText(refreshingLabel);
		arrowImage.clearAnimation();
		// INVISIBLE keeps the arrow's layout space while the progress bar shows.
		arrowImage.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public void flipBackToPull() {
		labelView.setText(pullLabel);
		arrowImage.clearAnimation();
		// Turns the arrow from its flipped-up pose back to its start.
		arrowImage.startAnimation(flipDownAnimation);
	}
	
	
	public void setTextColor(int color) {
		labelView.setTextColor(color);
	}
	
}

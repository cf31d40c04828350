/*
 * Lets the user rate and comment on one seller. The seller is found in AppState.sellerInfos by the
 * "seller_id" extra, and the screen closes at once if none matches. Its picture and name are shown
 * above four rating bars, each at least 1, and a text box whose hint label hides once text is
 * typed. Submitting sends the text and the four ratings through AppState.adManager.submitComment.
 * A TimeUtils interval throttles it. commitCallback shows a toast on the handler and closes the
 * screen.
 */
package com.brabetia.e_community.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;
import com.brabetia.e_community.request.ApiRequest;
import com.brabetia.e_community.utils.TimeUtils;

public class SellerComment extends BaseActivity {
	/**
	 * Found by id in onCreate; when no item matches, the activity finishes before any view is
	 * looked up.
	 */
	private Sellers_infoBean.seller_infoItem seller; // 选中的商户
	private ImageView sellerImage;
	private TextView sellerTitle;
	// 4个评价Rat的评分
	private RatingBar ratingBar2, ratingBar1, ratingBar3, ratingBar4;
	// 4个评价的文字描述
	TextView distanceText1, distanceText2, distanceText3, distanceText4;
	// 输入框和输入文字的label提示
	private EditText input;
	TextView inputHint;
	// 键盘管理
	private InputMethodManager inputMethodManager;

	@Override
	protected void onPause() {
		// Hides the soft keyboard as the screen leaves the foreground.
		focusInput();
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_seller_comment);
		getMenuButton().setVisibility(View.GONE);
		// -1 is used when the extra is missing.
		int seller_id = intent.getIntExtra("seller_id", -1);
		for (Sellers_infoBean.seller_infoItem item : AppState.sellerInfos) {
			if (item.getSeller_id() == seller_id) {
				seller = item;
				break;
			}
		}
		if (seller == null) { // 没有找到选中的商户 直接退出
			finish();
			return;
		}
		// This must be set before initViews, because focusInput is called from there and uses it.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// initViews must run first, since showSeller uses the sellerImage and sellerTitle it looks
		// up.
		initViews();

		showSeller();
	}

	/**
	 * 让输入框获得焦点并收起软键盘
	 */
	final void focusInput() {
		// The field is made focusable and given focus first, and only then is the keyboard hidden
		// by its window token. The box thus holds focus without the keyboard open.
		input.setFocusable(true);
		input.requestFocus();
		input.setFocusableInTouchMode(true);
		inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}

	@Override
	protected String getDefaultTitle() {
		return "店铺评价";
	}

	/**
	 * 初始化界面的图片信息
	 */
	private void showSeller() {
		// The seller's picture path is joined to the site root before the shared bitmap loader
		// shows it.
		bitmapLoader.display(sellerImage, ApiUrls.withSiteRoot(seller.getPicture()));
		sellerTitle.setText(seller.getSeller_name());
	}

	/**
	 * 初始化用户评论的文字描述，和输入框
	 */
	private void initViews() {
		sellerImage = (ImageView) findViewById(R.id.seller_class_image);
		sellerTitle = (TextView) findViewById(R.id.seller_title);
		input = (EditText) findViewById(R.id.input); // 大段输入框
		inputHint = (TextView) findViewById(R.id.input_hit); // 输入框的lable提醒
		input.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The hint label acts as a placeholder: visible only while the box is empty,
				// invisible (still taking space) otherwise.
				if (s.length() == 0) {
					inputHint.setVisibility(View.VISIBLE);
				} else {
					inputHint.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// Touching the id1 view hides the keyboard. Returning false leaves the touch to the view's
		// normal handling.
		findViewById(R.id.id1).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (input == null) {
					return false;
				}
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return false;
			}
		});
		focusInput();
		sellerTitle.findFocus();

		// 初始化下面4个Textview的说明
		distanceText1 = (TextView) findViewById(R.id.seller_class_distance_1);
		distanceText2 = (TextView) findViewById(R.id.seller_class_distance_2);
		distanceText3 = (TextView) findViewById(R.id.seller_class_distance_3);
		distanceText4 = (TextView) findViewById(R.id.seller_class_distance_4);

		// find out the rat id
		ratingBar1 = (RatingBar) findViewById(R.id.seller_class_ratbar_1);
		ratingBar2 = (RatingBar) findViewById(R.id.seller_class_ratbar_2);
		ratingBar3 = (RatingBar) findViewById(R.id.seller_class_ratbar_3);
		ratingBar4 = (RatingBar) findViewById(R.id.seller_class_ratbar_4);
		// A rating below 1 is raised to 1, so 1 is the lowest score. The label shows the bar's
		// rating cut to an integer: 0.5 becomes "1分" and 3.5 becomes "3分".
		ratingBar1.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (rating < 1)
					ratingBar.setRating(1.0F);
				String tmp = ((int) ratingBar.getRating() + "分");

				distanceText1.setText(tmp);
			}
		});
		// Same floor of 1 and integer label as the first bar, written to the second label.
		ratingBar2.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (rating < 1)
					ratingBar.setRating(1.0F);
				String tmp = ((int) ratingBar.getRating() + "分");
				distanceText2.setText(tmp);
			}
		});
		// Same rule for the third bar and label.
		ratingBar3.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (rating < 1)
					ratingBar.setRating(1.0F);
				String tmp = ((int) ratingBar.getRating() + "分");
				distanceText3.setText(tmp);
			}
		});
		// Same rule for the fourth bar and label.
		ratingBar4.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (rating < 1)
					ratingBar.setRating(1.0F);
				String tmp = ((int) ratingBar.getRating() + "分");
				distanceText4.setText(tmp);
			}
		});

	}

	@Override
	public void btnClick(View view) {
		if (view.getId() == R.id.comment_submit) {
			// The request goes out only when TimeUtils reports that the 60 interval has elapsed; a
			// click before that does nothing. The four bar ratings go in order 1 to 4 after the
			// comment text.
			if (TimeUtils.isIntervalElapsed(60)) {
				AppState.adManager.submitComment(1, seller.getSeller_id(), input.getEditableText().toString(), -1, -1, -1, ratingBar1.getRating(), ratingBar2.getRating(), ratingBar3.getRating(), ratingBar4.getRating(),
						submitCallback, commitCallback);
			}
		}
		// Every click, the submit button's included, is also passed to the base class handler.
		super.btnClick(view);
	}

	/**
	 * 请求评价的回调
	 */
	private ApiRequest.StringCallback submitCallback = new ApiRequest.StringCallback() {

		public void onSuccess(String data) {
		}

		@Override
		public void onResult(String reason) {
		}
	};

	/**
	 * 用户评论完成之后的回调函数
	 */
	private ApiRequest.InfoCallback commitCallback = new ApiRequest.InfoCallback() {

		@Override
		public void onResult(String info) {
			// The interval is cleared when the reply arrives, as SendContentActivity does, so the
			// thanks toast is posted. The screen closes in every branch. The toasts go through
			// handler, so they run on the handler's thread.
			if (TimeUtils.isIntervalElapsed(-1)) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showToast("评论信息已成功提交，感谢您的评价");
					}
				});
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						showToast("很抱歉，出错了!!!");
					}
				});
			}

			// Result 10 is set only on this path; onFailed closes the screen without setting a
			// result.
			setResult(10);
			finish();
		}

		// On failure the error toast is posted to the handler and the screen closes, so the
		// comment text is lost.
		public void onFailed(String reason) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast("很抱歉，出错了!!!");
				}
			});
			finish();

		}
	};

}

/*
 * Shows a pull-to-refresh feed of community posts under a header holding the user's nickname,
 * avatar and background picture, and lets the user comment on or delete posts. LifeCircleRequest
 * does all loading and posting and reports back through onSuccess and onError, keyed by request
 * code: 1 for a feed page, 3 for a comment, 4 for a delete. The items list is the single source
 * for CircleLifeAdapter, so each callback changes it and then notifies the adapter. The page
 * counter, selectedIndex, deletePosition and deleteId hold state that is read back when the
 * matching callback arrives.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.LifeCircleRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.brabetia.e_community.utils.ImageUtils;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.view.MoveImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleLifeActivity extends BaseActivity implements
		ResultCallback<List<HelperPoList>> {

	ListView listView;
	private PullToRefreshListView refreshListView;
	private CircleLifeAdapter adapter;

	LifeCircleRequest dataRequest;
	/**
	 * Posts in display order. A page-1 result replaces this list outright and later pages are
	 * appended to it, so the list object itself can change after onSuccess.
	 */
	List<HelperPoList> items;
	View moreView;
	/**
	 * Last page number requested. requestPage pre-increments it, so 0 means nothing has been
	 * requested yet, and onError rolls it back after a failed page.
	 */
	int page = 0;
	private MoveImageView headerImage;
	/**
	 * 当前选中评论的定位
	 */
	int selectedIndex;
	/**
	 * Index in items of the post being deleted. Case 4 of onSuccess removes the entry at this
	 * index and the stored copy by deleteId, so the two must refer to the same post.
	 */
	int deletePosition;
	/**
	 * 评论输入框
	 */
	RelativeLayout commentLayout;
	EditText commentEdit;
	private Button sendButton;
	/**
	 * Text of the comment in flight. It is kept from btnClick until case 3 of onSuccess uses it to
	 * build the local copy of the comment, and is then cleared.
	 */
	private String pendingComment;
	public int pageNumber = 1;
	private String picturePath;
	/**
	 * Set from the size of each page result: a page with fewer than 10 posts means there is no
	 * further page.
	 */
	boolean hasMore = false;

	InputMethodManager inputMethodManager;
	String deleteId;
	boolean needRefresh;
	int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 50 with RESULT_OK carries the chosen picture as a Uri. Its path is decoded
		// straight from the file, kept in picturePath and shown as the header background.
		if (requestCode == 50
				&& resultCode == Activity.RESULT_OK) {
			picturePath = data.getData().getPath();
			Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
			headerImage.setImageBitmap(new BitmapDrawable(bitmap));
		} else if (resultCode == 1
				&& requestCode == 2) {
			// Result 1 from request 2 reloads from scratch. Page goes back to 0 so requestPage
			// asks for page 1, and onSuccess then replaces the list instead of appending.
			page = 0;
			requestPage();
		}
	}

	/**
	 * Builds the list header with the nickname and avatar from preferences. The background picture
	 * is shown unless none is stored or it points at the default picture path. This must run
	 * before listView.setAdapter, because older ListView versions reject addHeaderView once an
	 * adapter is set.
	 */
	private void initTitle() {
		View titleView = LayoutInflater.from(this).inflate(
				R.layout.first_item, null);
		TextView nameView = (TextView) titleView.findViewById(R.id.user_name_tv);
		nameView.setText(preferences.getString(
				"E_COMMUNITY_NICKNAME", ""));
		headerImage = (MoveImageView) titleView.findViewById(R.id.up_img);
		String imageUrl = preferences.getString(
				"E_COMMUNITY_LIFE_PICTURE", "");
		if (!TextUtils.isEmpty(imageUrl)
				&& !imageUrl
						.contains("/Static/Uploads/img/default_lifecircle.png")) {
			bitmapLoader.display(headerImage,
					ApiUrls.withSiteRoot(imageUrl));
		}
		headerImage.setOnClickListener(new CircleLifeBgClickListener(this));
		ImageView userHeadView = (ImageView) titleView
				.findViewById(R.id.user_img);
		bitmapLoader.display(userHeadView,
				ApiUrls.withSiteRoot(preferences.getString(
						"E_COMMUNITY_MY_HEAD_PHOTO", "")));
		userHeadView.setOnClickListener(new OpenMyContentListener(this));
		listView.addHeaderView(titleView);
	}

	/**
	 * With no network the list is filled from the copy stored in dataRequest. Otherwise the first
	 * page is requested and onSuccess fills the list.
	 */
	private void initViews() {
		if (!CommonUtils.isNetworkAvailable(this)) {
			items.addAll(dataRequest.getList());
		} else {
			requestPage();
		}
	}

	@Override
	protected String getDefaultTitle() {
		return "生活圈";
	}

	/**
	 * Order matters here: listView must exist before initTitle adds the header, and items must be
	 * created before initViews fills it.
	 */
	private void initView() {

		dataRequest = new LifeCircleRequest();
		dataRequest.setListCallback(this);
		dataRequest.initStore(this);
		bitmapLoader = ImageUtils.getBitmapCache(this);

		setContentLayout(R.layout.activity_circle_life);
		ImageButton menuButton = getMenuButton();
		menuButton.setImageResource(R.drawable.cr);

		needRefresh = true;

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pullandpushlist1);
		refreshListView.setOnRefreshListener(new RefreshListener(this));

		listView = refreshListView.getRefreshableView();
		initTitle();
		commentLayout = (RelativeLayout) findViewById(R.id.send_pl);
		sendButton = (Button) findViewById(R.id.btn_send_pl);
		commentEdit = (EditText) findViewById(R.id.send_pl_contents);
		menuButton.setOnClickListener(new SendContentClickListener(this));
		menuButton.setOnLongClickListener(new SendContentLongClickListener(
				this));
		moreView = findViewById(R.id.more);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnItemClickListener(new ItemHighlightListener(this));
		listView.setOnTouchListener(new HideInputOnTouchListener(this));
		items = new ArrayList<HelperPoList>();
		// Runs before the adapter exists. If a list result arrives first, onSuccess builds the
		// adapter itself.
		initViews();
		adapter = new CircleLifeAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * 列表项的控件
	 */

	class CircleLifeViewHolder {
		LinearLayout plButton;
		TextView deleteView;
		ImageView headView;
		TextView nameView;
		TextView titleView;
		TextView timeView;
		LinearLayout commentsLayout;
		LinearLayout moreLayout;
		ImageView imageOne;
		ImageView imageTwo;
		ImageView imageThree;

	}

	/**
	 * adapter类
	 */
	class CircleLifeAdapter extends BaseAdapter {
		final CircleLifeActivity activity = CircleLifeActivity.this;

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final CircleLifeViewHolder holder;
			final HelperPoList item = items.get(position);
			List<HelperPoSort> imageUrls = item.getSortList();

			if (convertView == null) {
				convertView = LayoutInflater.from(CircleLifeActivity.this)
						.inflate(R.layout.circle_life_item, null);
				holder = new CircleLifeViewHolder();
				holder.plButton = (LinearLayout) convertView
						.findViewById(R.id.btn_pl);
				holder.deleteView = (TextView) convertView
						.findViewById(R.id.delete);
				holder.headView = (ImageView) convertView
						.findViewById(R.id.friend_head);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.friends_name);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.send_time);
				holder.commentsLayout = (LinearLayout) convertView
						.findViewById(R.id.friends_pl);
				holder.moreLayout = (LinearLayout) convertView
						.findViewById(R.id.more_img);
				holder.imageOne = (ImageView) convertView
						.findViewById(R.id.m_img_one);
				holder.imageTwo = (ImageView) convertView
						.findViewById(R.id.m_img_two);
				holder.imageThree = (ImageView) convertView
						.findViewById(R.id.m_img_three);
				holder.imageOne.setVisibility(View.GONE);
				holder.imageTwo.setVisibility(View.GONE);
				holder.imageThree.setVisibility(View.GONE);
				convertView.setTag(holder);
			} else {
				// Rows are recycled, so a reused row is reset before binding: the delete link,
				// image strip and comments are hidden and old comment views are removed. Without
				// this, the previous post's state would show through.
				holder = (CircleLifeViewHolder) convertView.getTag();
				holder.deleteView.setVisibility(View.GONE);
				holder.moreLayout.setVisibility(View.GONE);
				holder.commentsLayout.removeAllViews();
				holder.commentsLayout.setVisibility(View.GONE);
				holder.imageOne.setVisibility(View.GONE);
				holder.imageTwo.setVisibility(View.GONE);
				holder.imageThree.setVisibility(View.GONE);
			}

			// The listeners capture this row's position or item, so they are rebuilt on every bind
			// rather than only when the row is inflated.
			holder.plButton
					.setOnClickListener(new FocusInputClickListener(this,
							position));
			holder.nameView.setText(item.getStr6());
			holder.titleView.setText(item.getStr1());
			holder.timeView.setText(item.getStr2());
			com.umeng.socialize.utils.h.c("aa",ApiUrls.withSiteRoot(item.getStr4()));
			bitmapLoader.display(holder.headView,
					ApiUrls.withSiteRoot(item.getStr4()));
			holder.headView.setOnClickListener(new OpenContentClickListener(
					this, item));
			// The delete link appears only when the stored E_COMMUNITY_MID equals the post's str3
			// value.
			if (preferences.getString("E_COMMUNITY_MID", "").equals(
					item.getStr3())) {
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView
						.setOnClickListener(new DeleteClickListener(this,
								position, item));
			}
			if (imageUrls != null && imageUrls.size() > 0) {
				// 根据图片个数显示图片
				switch (imageUrls.size()) {
				case 3:
					holder.imageThree.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.imageThree,
							ApiUrls.withSiteRoot(imageUrls.get(2).getStr1()));
					holder.imageThree.setClickable(true);
					holder.imageThree
							.setOnClickListener(new OpenImageAt2Listener(this,
									imageUrls));
				case 2:
					holder.imageTwo.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.imageTwo,
							ApiUrls.withSiteRoot(imageUrls.get(1).getStr1()));
					holder.imageTwo.setClickable(true);
					holder.imageTwo
							.setOnClickListener(new OpenImageAt1Listener(this,
									imageUrls));
				case 1:
					holder.imageOne.setVisibility(View.VISIBLE);
					bitmapLoader.display(holder.imageOne,
							ApiUrls.withSiteRoot(imageUrls.get(0).getStr1()));
					holder.imageOne.setClickable(true);
					holder.imageOne
							.setOnClickListener(new OpenImageAt0Listener(this,
									imageUrls));
				}
				holder.moreLayout.setVisibility(View.VISIBLE);
			}
			final List<OrderItem> comments = item.getHps();
			// A post with no comments returns here, leaving the comments container hidden and
			// empty from the reset above.
			if (comments == null || comments.size() == 0) {
				return convertView;
			}
			for (int i = 0; i < comments.size(); i++) {
				final OrderItem comment = comments.get(i);
				addCommentView(holder.commentsLayout, comment.getNickname(),
						comment.getContent());
				holder.commentsLayout.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		/**
		 * Appends one "nickname:content" line to the row's comments box, colouring the nickname
		 * and colon with main_color_dowm and the rest black. For nickname "Li" and content "ok"
		 * the text is "Li:ok", with span 0–3 coloured and span 3–5 black. The text size is the
		 * comment_size string resource parsed as an integer, so that resource must hold a plain
		 * number.
		 */
		private void addCommentView(LinearLayout containerLayout,
				String nickname, String content) {
			TextView contentView = new TextView(CircleLifeActivity.this);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentView.setPadding(0, 5, 0, 0);
			contentView.setLayoutParams(param);
			contentView
					.setTextSize(Integer.parseInt(CircleLifeActivity.this.getResources().getString(R.string.comment_size)));
	
			SpannableStringBuilder ssb = new SpannableStringBuilder(nickname
					+ ":" + content);
			ssb.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.main_color_dowm)), 0, nickname.length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
			ssb.setSpan(new ForegroundColorSpan(CircleLifeActivity.this
							.getResources().getColor(R.color.black)),
					(nickname+":").length(), 
					(nickname+":"+content).length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			contentView.setText(ssb);
			containerLayout.addView(contentView);
		}

		@Override
		public Object getItem(int position) {
			if (position == 0) {
				return null;
			} else {
				return items.get(position);
			}
		}

		@Override
		public long getItemId(int position) {
			if (position == 0) {
				return 0;
			} else {
				// The post id is parsed as a long, so a non-numeric id throws
				// NumberFormatException.
				return Long.parseLong(items.get(position).getId());
			}
		}

	}

	/* 网络请求 */
	/**
	 * 加载下一页
	 */
	final void requestPage() {
		String currentType = preferences.getString(
				"E_COMMUNITY_USER_TYPE", "1");
		// The page number is incremented before the call, so page 0 requests page 1. Code 1 routes
		// the result to case 1 of onSuccess and onError.
		dataRequest.loadIndex(currentType, ++page, 1);
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		switch (view.getId()) {
		/* 点击评论按钮 */
		case R.id.btn_send_pl:
			// takeCommentText empties the input box either way. Blank text stops here, and no
			// request is sent.
			pendingComment = takeCommentText();
			if ("".equals(pendingComment)) {
				break;
			}
			// 禁用发送按钮,隐藏输入框
			sendButton.setClickable(false);
			// The send button stays disabled until onSuccess or onError for code 3 re-enables it,
			// which blocks a second send of the same comment.
			final String currentType = preferences.getString(
					"E_COMMUNITY_USER_TYPE", "1");
			// The comment is attached to the post at selectedIndex, which must still be a valid
			// index into items.
			String mid = items.get(selectedIndex).getId();
			dataRequest.comment(currentType, mid, pendingComment, 3);
			hideCommentInput();
			break;

		}
	}

	/**
	 * Hides the comment bar and dismisses the soft keyboard through the edit box's window token.
	 */
	final void hideCommentInput() {
		commentLayout.setVisibility(View.GONE);
		commentEdit.setFocusable(true);
		commentEdit.requestFocus();
		commentEdit.setFocusableInTouchMode(true);
		inputMethodManager.hideSoftInputFromWindow(
				commentEdit.getWindowToken(), 0);
	}

	/**
	 * Reads and clears the input box, returning "" when it was empty so the caller has a single
	 * value to compare against.
	 */
	private String takeCommentText() {
		String content = commentEdit.getText().toString();
		commentEdit.setText("");
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		return content;
	}

	/**
	 * 成功返回（onSuccess）
	 */
	@Override
	public void onSuccess(List<HelperPoList> result, int resultCode,
			String message) {
		switch (resultCode) {
		/* 首页返回 */
		case 1:
			// A full page holds 10 posts here, and a short page marks the end. For example, a page
			// of 7 posts sets hasMore to false.
			if (result.size() < 10) {
				hasMore = false;
			} else {
				hasMore = true;
			}
			// Page 1 is a fresh load, either the first request or one reset to page 0, so the
			// result replaces items. Later pages are appended.
			if (this.page == 1) {
				this.items = result;
			} else {
				this.items.addAll(result);
			}
			// The adapter can still be null when this result arrives during initView, before the
			// adapter has been created.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new CircleLifeAdapter();
				listView.setAdapter(adapter);
			}
			// Ends the pull animation and hides the load-more footer however many posts came back.
			refreshListView.onRefreshComplete();
			moreView.setVisibility(View.INVISIBLE);
			break;

		/* 评论返回 */
		case 3:
			Toast.makeText(this, "评论成功", Toast.LENGTH_SHORT).show();
			// A local OrderItem is built from the saved nickname and pendingComment. It is
			// appended to the post's hps list and stored through saveTopic, so it shows without
			// reloading.
			OrderItem item = new OrderItem();
			item.setNickname(preferences.getString(
					"E_COMMUNITY_NICKNAME", ""));
			item.setContent(pendingComment);
			item.setItemId(items.get(selectedIndex).getId());
			items.get(selectedIndex).getHps().add(item);
			// 保存数据库..
			dataRequest.saveTopic(item);
			commentEdit.setText("");
			adapter.notifyDataSetChanged();
			pendingComment = null;
			sendButton.setClickable(true);
			break;
		case 4:
			// The stored copy is removed by deleteId and the on-screen copy by deletePosition.
			Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
			dataRequest.removeById(deleteId);
			items.remove(deletePosition);
			adapter.notifyDataSetChanged();
			sendButton.setClickable(true);
			needRefresh = true;
		}
	}

	/**
	 * 失败返回（onError）
	 */

	@Override
	public void onError(String message, final int resultCode, String tag) {
		// realCode only serves to roll back the page number in case 1.
		int realCode = 1;
		switch (resultCode) {
		/* 首页 */
		case 1:
			/* 完成刷新 */
			if ("808".equals(tag)
					|| "840".equals(tag)) {
				if (this.items == null || this.items.size() == 0) {
					adapter = new CircleLifeAdapter();
					listView.setAdapter(adapter);
					Toast.makeText(getApplicationContext(), "没有数据",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "没有更多数据了",
							Toast.LENGTH_LONG).show();
				}
				this.hasMore = false;
			} else if ("825".equals(tag)) {
				// Tag 825 sends MyApplication's exit broadcast instead of showing a toast, and
				// this holds for every request code.
				MyApplication.sendExitBroadcast(this);
			} else {
				// An empty tag shows a fixed server-upgrade message; any other tag shows the
				// server's message.
				if (!"".equals(tag)) {
					Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "服务器升级中...",
							Toast.LENGTH_LONG).show();
				}
			}

			refreshListView.onRefreshComplete();
			moreView.setVisibility(View.INVISIBLE);
			// The failed page is rolled back, never below 1, so the next requestPage asks for it
			// again. For example, if page 3 fails, page becomes 2 and the retry requests page 3.
			realCode = this.page - 1;
			this.page = realCode > 0 ? realCode : 1;
			break;

		/* 评论 */
		case 3:
			if ("825".equals(tag)) {
				MyApplication.sendExitBroadcast(this);
			} else {
				if (!"".equals(tag)) {
					Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "服务器升级中...",
							Toast.LENGTH_LONG).show();
				}
			}

			// Re-enables sending after a failed comment. The input was already cleared by
			// takeCommentText.
			sendButton.setClickable(true);
			break;
		/* 删除 */
		case 4:
			if ("825".equals(tag)) {
				MyApplication.sendExitBroadcast(this);
			} else {
				if (!"".equals(tag)) {
					Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "服务器升级中...",
							Toast.LENGTH_LONG).show();
				}
			}

			needRefresh = true;

		}
	}

	@Override
	protected void onPause() {
		// Hides the comment bar and keyboard before the activity leaves the foreground.
		hideCommentInput();
		super.onPause();
	}

}

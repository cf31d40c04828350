/*
 * Shows a member's life-circle posts as a paged timeline below a profile header. If the intent
 * carries a HelperPoList under "info", the page is for that member; otherwise it is for the
 * signed-in user from preferences. loadNextPage posts a request, and the reply is handed to
 * handleResponse through deliverResponse. Each reply is merged into postGroups by regtime, and
 * posts and sectionOffsets are then rebuilt from every group, so the list holds all pages loaded
 * so far. PostAdapter shows the date only on the first row of each group.
 */
package com.brabetia.e_community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ListenerRegistry;
import com.brabetia.e_community.view.MoveImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see 我的圈子
 */
public class MyContentActivity extends BaseActivity {
	
	ListView listView;
	PostAdapter adapter;

	private LayoutInflater inflater;

	/**
	 * Next page number to request; loadNextPage sends the current value and then increments it, so
	 * the first request asks for page 1.
	 */
	int page = 1;
	private String userId;

	ProgressBar progressBar;

	/**
	 * Cleared when the server answers status 840; nothing in this class sets it back to true.
	 */
	boolean hasMore = true;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_mycontent);
		setMenuButtonInvisible(true);
		initTitle();

	}

	private MoveImageView backgroundImage;
	private String lifePicture;

	private void initTitle() {
		posts = new ArrayList<HelperPoList>();
		inflater = LayoutInflater.from(this);
		listView = (ListView) findViewById(R.id.mylistview);
		View header = inflater.inflate(R.layout.first_item, null);
		backgroundImage = (MoveImageView) header.findViewById(R.id.up_img);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		adapter = new PostAdapter();
		View upImg = header.findViewById(R.id.up_img);
		ImageView userImage = (ImageView) header
				.findViewById(R.id.user_img);
		String user_life_picture = preferences.getString("E_COMMUNITY_LIFE_PICTURE", "");
		// The saved life picture is shown in the header only when it is set and is not the default
		// life-circle image path.
		if(!TextUtils.isEmpty(user_life_picture) && !user_life_picture.contains("/Static/Uploads/img/default_lifecircle.png"))
		bitmapLoader.display(upImg, ApiUrls.withSiteRoot(user_life_picture));
		TextView title = (TextView) header.findViewById(R.id.user_name_tv);

		Intent intent = getIntent();
		HelperPoList post = (HelperPoList) intent.getSerializableExtra("info");
		// A non-null post means another member's page: its member id is kept in userId and sent as
		// mid on every page request.
		if (post != null) {
			bitmapLoader.display(userImage,
					ApiUrls.withSiteRoot("" + post.getStr4()));
			title.setText(post.getStr6());
			userId = post.getMemberId();
			setTitleText(post.getStr6());
		} else {
			title.setText(preferences.getString("E_COMMUNITY_NICKNAME", ""));
			setTitleText(preferences.getString("E_COMMUNITY_NICKNAME", ""));
			bitmapLoader.display(userImage, ApiUrls.withSiteRoot(preferences.getString("E_COMMUNITY_MY_HEAD_PHOTO", "")));
		}

		listView.addHeaderView(header);
		listView.setAdapter(adapter);
		listView.setSelector(R.color.transparent);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(new MyContentItemClickListener(this));
		listView.setOnScrollListener(new MyContentScrollListener(this));

		// The loading dialog is dismissed at the end of handleResponse on every path.
		LoadingDialog.showLoading(this, false, false);
		loadNextPage();
	}

	final void loadNextPage() {
		String url = ApiUrls.baseUrl() + "Lifecircle/myinfo/";
		HashMap<String, String> map = new HashMap<String, String>();
		// On the user's own page userId stays null, so the mid parameter is left out.
		if (!TextUtils.isEmpty(userId)) {
			map.put("mid", userId);
		}
		// Sends page=1 on the first call and leaves page at 2; handleResponse steps it back on
		// failure statuses.
		map.put("page", String.valueOf(page++));
		map.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		HttpRequestUtil.postWithHandler(url, contentHandler, map);
	}

	/**
	 * Keyed by regtime and never cleared, so it holds the posts from every page fetched;
	 * handleResponse rebuilds posts from it on each reply.
	 */
	private ListenerRegistry postGroups = new ListenerRegistry();

	ArrayList<HelperPoList> posts;

	/**
	 * 在adapter中 通过判断 position是否相等 ，相等就显示
	 *
	 * 这个集合 存放的数据可能是 0 ,6,9,20..具体看数据
	 */
	private ArrayList<Integer> sectionOffsets;

	class ViewHolder {
		LinearLayout timeLayout, imagesLayout;
		TextView dayView, monthView, titleView;
		ImageView imageOne, imageTwo, imageThree;
		LinearLayout contentLayout;
	}

	int lastVisiblePosition, previousCount;

	class PostAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return posts.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			HelperPoList item = posts.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_mycontent, null);
				holder = new ViewHolder();
				holder.timeLayout = (LinearLayout) convertView
						.findViewById(R.id.time);
				holder.imagesLayout = (LinearLayout) convertView
						.findViewById(R.id.imgs);
				holder.dayView = (TextView) convertView.findViewById(R.id.day);
				holder.monthView = (TextView) convertView
						.findViewById(R.id.mouth);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.imageOne = (ImageView) convertView
						.findViewById(R.id.img_one);
				holder.imageTwo = (ImageView) convertView
						.findViewById(R.id.img_two);
				holder.imageThree = (ImageView) convertView
						.findViewById(R.id.img_three);
				holder.contentLayout = (LinearLayout) convertView
						.findViewById(R.id.content);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// regtime must contain a "-". For "03-15" the day shows 15 and the month 03, while a
			// value without "-" throws ArrayIndexOutOfBoundsException.
			String[] times = item.getStr1().split("-");

			holder.dayView.setText(times[1]);
			holder.monthView.setText(times[0] + "");

			// 只有每组的第一条显示日期
			holder.timeLayout.setVisibility(View.INVISIBLE);
			for (Integer section : sectionOffsets) {
				// sectionOffsets holds running group end positions, which equal the start of the
				// next group. With groups of sizes 2 and 3 it holds [2, 5], so rows 0 and 2 show
				// the date.
				if (position == section.intValue() || position == 0) {
					holder.timeLayout.setVisibility(View.VISIBLE);
					break;
				}
			}

			String content = item.getStr2();// 文字内容
			// The text "null", which JSON toString gives for a null value, is also shown as empty.
			if (content == null || content.equals("null")) {
				content = "";
			}
			holder.titleView.setText(content);

			List<HelperPoSort> urls = item.getSortList();// 相关圖片
			// Pictures fill imageOne, imageTwo and imageThree in order, and any slot without a
			// picture gets the fixed drawable URI.
			if (urls != null && urls.size() != 0) {
				// 有图片
				switch (urls.size()) {
				case 1:
					bitmapLoader.display(holder.imageThree, "drawable://2130837807");
					bitmapLoader.display(holder.imageTwo, "drawable://2130837807");
					bitmapLoader.display(holder.imageOne,
							ApiUrls.withSiteRoot(urls.get(0).getStr1()));
					break;
				case 2:
					bitmapLoader.display(holder.imageThree, "drawable://2130837807");
					bitmapLoader.display(holder.imageTwo,
							ApiUrls.withSiteRoot(urls.get(1).getStr1()));
					bitmapLoader.display(holder.imageOne,
							ApiUrls.withSiteRoot(urls.get(0).getStr1()));
					break;
				case 3:
					bitmapLoader.display(holder.imageThree,
							ApiUrls.withSiteRoot(urls.get(2).getStr1()));
					bitmapLoader.display(holder.imageTwo,
							ApiUrls.withSiteRoot(urls.get(1).getStr1()));
					bitmapLoader.display(holder.imageOne,
							ApiUrls.withSiteRoot(urls.get(0).getStr1()));
					break;
				default:
					break;
				}
				holder.imagesLayout.setVisibility(View.VISIBLE);
			} else {
				// 没有图片
				bitmapLoader.display(holder.imageThree, "drawable://2130837807");
				bitmapLoader.display(holder.imageTwo, "drawable://2130837807");
				bitmapLoader.display(holder.imageOne, "drawable://2130837807");
				// With no pictures the image row is removed from the layout and the content area
				// gets the black10 background.
				holder.imagesLayout.setVisibility(View.GONE);
				holder.contentLayout.setBackgroundColor(getResources().getColor(R.color.black10));

			}

			return convertView;
		}
	}

	private Handler contentHandler = new MyContentHandler(this);

	/** Lets the response handler reach the private parser. */
	static void deliverResponse(MyContentActivity activity, String result) {
		activity.handleResponse(result);
	}

	private void handleResponse(String result) {
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject json = new JSONObject(result);
				// "info" is itself a JSON string that holds life_picture and a data array, so it
				// is parsed a second time below.
				String status = json.get("status").toString();
				String info = json.get("info").toString();
				// Status 2 carries data; status 840 shows the no-more-data toast; any other status
				// only adjusts page.
				if ("2".equals(status)) {
					if (!TextUtils.isEmpty(info)) {
						JSONObject jsonInfo = new JSONObject(info);
						lifePicture = jsonInfo.get("life_picture").toString();
						JSONArray jsonArray = new JSONArray(jsonInfo.get("data").toString());
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject temp = new JSONObject(jsonArray
									.get(i).toString());
							HelperPoList post = new HelperPoList();
							post.setId(temp.get("").toString());
							post.setStr1(temp.get("regtime").toString());
							post.setStr2(temp.get("content").toString());
							// picture is a JSON array string of objects that each have a picture
							// field; an empty string leaves the post with no sort list.
							String pictures = temp.get("picture").toString();
							if (!TextUtils.isEmpty(pictures)) {
								JSONArray jArray = new JSONArray(pictures);
								ArrayList<HelperPoSort> list = new ArrayList<HelperPoSort>();
								for (int j = 0; j < jArray.length(); j++) {
									JSONObject js = new JSONObject(jArray
											.get(j).toString());
									HelperPoSort item = new HelperPoSort();
									item.setStr1(js.get("picture").toString());
									list.add(item);
									post.setSortList(list);
								}
							}

							// 按 regtime 分组
							postGroups.addListener(post.getStr1(), post);
						}
						ArrayList<ListenerRegistry.KeyListeners> groups = postGroups
								.getEntries();
						// The offsets are rebuilt for each reply, and posts is cleared and
						// refilled from all groups, so earlier pages are kept and regrouped.
						sectionOffsets = new ArrayList<Integer>();
						// 拿到的是按 regtime 分过组的数据
						previousCount = posts.size();
						posts.clear();

						for (ListenerRegistry.KeyListeners group : groups) {
							ArrayList<HelperPoList> groupList = group.listeners;
							// Each entry is the previous running total plus this group's size; the
							// first group starts from 0.
							int sec = sectionOffsets.size() == 0 ? 0
									: sectionOffsets.get(sectionOffsets.size() - 1);

							sectionOffsets.add(sec + groupList.size());
							posts.addAll(groupList);
						}

						for (int j = 0; j < posts.size(); ++j) {
						}
						for (HelperPoList node : posts) {
						}

						// Posted only after posts and sectionOffsets have both been rebuilt, so
						// the adapter never sees one list without the other.
						contentHandler.sendEmptyMessage(1);
					}
				} else if ("840".equals(status)) {
					// The request already advanced page, so stepping back makes the next call ask
					// for the same number again. For example, after asking for page 3, page is 4
					// and this sets it to 3; page 1 stays at 1.
					if (page > 1) {
						page--;
					}
					hasMore = false;
					Toast.makeText(this, "没有更多数据了", Toast.LENGTH_LONG).show();
				} else {
					// Other statuses step back only while page is above 2, so after a failed first
					// request the next call asks for page 2.
					if (page > 2) {
						page--;
					}
				}
				progressBar.setVisibility(View.INVISIBLE);
			} catch (JSONException e) {
				// A malformed reply only hides the progress bar, and page keeps its advanced
				// value.
				progressBar.setVisibility(View.INVISIBLE);
			}
		} else {
			progressBar.setVisibility(View.INVISIBLE);
		}
		LoadingDialog.dismiss();
	}

	/**
	 * Opens the timeline for the given post's author. Passing null leaves the "info" extra null,
	 * so the current user's own page is shown.
	 */
	public static Intent createIntent(Context context, HelperPoList user) {
		Intent intent = new Intent(context, MyContentActivity.class);
		intent.putExtra("info", user);
		return intent;
	}

}

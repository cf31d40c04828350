/*
 * Shows the time-limited sale goods list (goods type 4), loaded page by page through GoodsLoader
 * into goodsList, which SecKillAdapter also holds. Page 1 is fetched on start and again every
 * minute through message 88 in onPollMessage, and reaching the bottom of the list while hasMore is
 * true fetches the next page. buildGoodsPageParams ties these together: at page 1 it clears
 * goodsList, and on later pages it adds a page parameter. onHintDismissed decides visibility and
 * whether more pages exist, while a 500 ms Timer runs the adapter's refreshTasks on the UI thread.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.SecKillAdapter;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.GoodsLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.CountdownUtils;
import com.brabetia.e_community.utils.GoodInfoGroupIndex;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SecKillActivity extends BaseActivity {

    /**
     * Goods type sent with every page request and forwarded to the detail screen.
     */
    private static final int GOODS_TYPE = 4;
    private ListView goodsListView;

    GoodInfoGroupIndex sortHelper;

    private TextView noGoodsHint;
    /**
     * List position restored in setupAdapter; nothing here changes it, so the list opens at the
     * top.
     */
    private int savedSelection = 0;

    ArrayList<GoodInfoBean> goodsList;
    TextView sortKeyView;
    int selectedIndex = -1;
    /**
     * 1-based page counter; 1 means reload from scratch.
     */
    int currentPage = 1;
    /**
     * Cleared when a short list, an empty list or the loader's no-more message is seen; gates
     * bottom-of-list loading.
     */
    protected boolean hasMore = true;
    RelativeLayout titleLayout;

    SecKillAdapter goodsAdapter;
    /**
     * Shared with SecKillAdapter; the Timer posts each runnable in it to the UI thread every 500
     * ms.
     */
    ArrayList<Runnable> refreshTasks;
    // 定时刷新
    private Timer refreshTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sec_kill);
        setMenuButtonInvisible(true);

		refreshTasks = new ArrayList<Runnable>();
		// 定时刷新
		refreshTimer = new Timer();
		// Starts at once and repeats every 500 ms on the Timer's own thread, which is why each
		// task goes through runOnUiThread.
		refreshTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				for (Runnable task : refreshTasks) {
					runOnUiThread(task);
				}
			}
		}, 0L, 500L);

        initViews();
    }

    @Override
    protected String getDefaultTitle() {
        return "E-秒杀商城";
    }

	@Override
	protected void onPollMessage(Message msg) {
		// 定时刷新
		if (msg.what == 88) {
			// Resetting to page 1 makes buildGoodsPageParams clear goodsList, so the refresh
			// replaces the list instead of appending to it.
			currentPage = 1;
			hasMore = true;
			// 请求秒杀商品
			GoodsLoader.loadGoodsPage(this, buildGoodsPageParams(), goodsAdapter,
					goodsList, false);
			// 一分钟后再次刷新
			handler.sendEmptyMessageDelayed(88, 60000L);
		}
		super.onPollMessage(msg);
	}

    @Override
    public void btnClick(View v) {
        super.btnClick(v);
        switch (v.getId()) {

        }
    }

	/**
	 * Callers must set currentPage first. Example: after scrolling raises it to 3, the params
	 * carry page=3 and the loaded list is kept; at 1 no page parameter is sent and goodsList is
	 * emptied as a side effect.
	 */
	public net.tsz.afinal.http.AjaxParams buildGoodsPageParams() {
		net.tsz.afinal.http.AjaxParams params = new RequestParams(preferences)
				.buildGoodsTypeOnlyParams(GOODS_TYPE);
		if (currentPage > 1) {
			params.put("page", "" + currentPage);
		} else {
			// 清空原来集合数据
			goodsList.clear();
		}
		return params;
	}

    /**
     * 初始化
     */
    private void initViews() {
    	goodsList = new ArrayList<GoodInfoBean>();
        goodsListView = (ListView) findViewById(R.id.contacts_list_view);
		// Requests the next page when scrolling stops with the last row visible and hasMore is
		// true.
		goodsListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 当停止滑动后
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// 最后一个显示的索引大于总数减1时候
					if (goodsListView.getLastVisiblePosition() >= goodsListView.getAdapter().getCount() - 1
							&& hasMore) {
						currentPage++;

						// 请求更多秒杀商品
						GoodsLoader.loadGoodsPage(SecKillActivity.this,
								buildGoodsPageParams(), goodsAdapter, goodsList, false);
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        noGoodsHint = (TextView) findViewById(R.id.no_goods_hint);
        sortKeyView = (TextView) findViewById(R.id.sort_key);
        setupAdapter();
        // Shown before the first load; onHintDismissed dismisses it.
        LoadingDialog.showLoading(SecKillActivity.this, false, false);
        // 请求秒杀商品
        GoodsLoader.loadGoodsPage(this, buildGoodsPageParams(), goodsAdapter, goodsList,false);
        // 一分钟后定时刷新
        handler.sendEmptyMessageDelayed(88, 60000L);
    }

    private void setupAdapter() {
		// refreshTasks is passed in so that the adapter's runnables are driven by the Timer.
		goodsAdapter = new SecKillAdapter(this, goodsList, refreshTasks, 1);
        sortHelper = new GoodInfoGroupIndex();
        sortHelper.setItems(goodsList, 0);
        goodsAdapter.setSortRule(sortHelper);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setVerticalScrollBarEnabled(false);

        goodsListView.setSelection(savedSelection);

        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GoodInfoBean goodItem = goodsList.get(i);
                // goodState is 0 before the start, 1 inside the sale window and 2 after it.
                // Only items between start and deadline open the detail screen.
                if (CountdownUtils.goodState(goodItem) == 0) {
                	Toast.makeText(SecKillActivity.this, "该商品还没到秒杀时间，亲久等！", Toast.LENGTH_SHORT).show();
				} else if (CountdownUtils.goodState(goodItem) == 2) {
					Toast.makeText(SecKillActivity.this, "该商品已过了秒杀时间，亲看看其他的呦！", Toast.LENGTH_SHORT).show();
				} else {
					// Opens the detail screen with good_id and goods_type 4.
					Intent intent = new Intent(SecKillActivity.this, GoodInfo.class);
					intent.putExtra("good_id", goodItem.getGoods_id());
					intent.putExtra("goods_type", 4);
					startActivity(intent);
				}
            }
        });
        // 利用该方法抓到到滚动事件
        goodsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // 当停止滑动后
                if (i == SCROLL_STATE_IDLE) {
                    // 最后一个显示的索引大于总数减1时候
                    if (goodsListView.getLastVisiblePosition() >= goodsAdapter
                            .getCount() - 1 && hasMore) {
                        currentPage++;
                        // 请求更多秒杀产品
                        GoodsLoader.loadGoodsPage(SecKillActivity.this, buildGoodsPageParams(),goodsAdapter,
                                goodsList, false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });

    }

    @Override
    protected void onDestroy() {
		// Removing pending 88 messages and cancelling the Timer stops both refresh loops before
		// the activity goes away.
		handler.removeMessages(88);
		goodsList = null;
        // 停止定时刷新
		refreshTimer.cancel();
		refreshTimer = null;
        super.onDestroy();
    }

    @Override
	public void onHintDismissed() {
		LoadingDialog.dismiss();
        // goodsList holds every page loaded so far, so the under-10 test fires only while the
        // total is below 10; the loader's no-more message covers later pages.
        if (goodsList != null && goodsList.size() > 0) {
        	// 最后一页一定不满10个
        	if (goodsList.size() < 10) {
				hasMore = false;
			}
        	goodsListView.setVisibility(View.VISIBLE);
        	if (goodsList.size() > 0) {
        		// The header shows the first item's start time.
        		sortKeyView.setText(goodsList.get(0).getStart_time());
			}
        	titleLayout.setVisibility(View.VISIBLE);
            noGoodsHint.setVisibility(View.GONE);
        } else {
        	hasMore = false;
            noGoodsHint.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
        // GoodsLoader.message is static, so this reads whatever the last load left there.
        if ("没有更多！".equals(GoodsLoader.message)) {
        	hasMore = false;
        }
		super.onHintDismissed();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // A 200 result for request 100 reloads the list; buildGoodsPageParams clears it
                // only when currentPage is 1.
                if (resultCode == 200) {
                	// 刷新商品列表
					GoodsLoader.loadGoodsPage(this, buildGoodsPageParams(), goodsAdapter,
							goodsList, false);
                }
                break;
        }
    }
}

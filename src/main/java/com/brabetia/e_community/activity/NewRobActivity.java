/*
 * Shows a rotating banner above a paged list of goods of type 3 for the selected life hall, and
 * reloads the first page every minute. onCreate builds the views and loads once through
 * GoodsLoader. The 200 message then restarts page 1 and reschedules itself 60 seconds later.
 * buildGoodsPageParams both builds the request and clears robGoods when page is 1, so every
 * first-page load replaces the list. Picking a new hall in SelectDialog and returning with result
 * code 200 reloads the list.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.ImageGridAdapter;
import com.brabetia.e_community.adapter.RobAdapter;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.SelectDialog;
import com.brabetia.e_community.dialog.StatusDialog;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.GoodsLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.viewFlow.CircleFlowIndicator;
import com.brabetia.e_community.viewFlow.ViewFlow;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

public class NewRobActivity extends BaseActivity {

    ViewFlow viewFlow;
    private ListView robListView;
    private View bannerHeader;
    Boolean initialized;
    private Boolean loadingMore = false;
    RobAdapter robAdapter;
    /**
     * Goods type sent with every page request.
     */
    int goodsType = 3;
    ArrayList<GoodInfoBean> robGoods = new ArrayList<GoodInfoBean>();
    /**
     * 1 means a fresh load: the page parameter is left out and the list is cleared.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_rob_new);
        getMenuButton().setImageResource(R.drawable.chang_icon);
        initViews();
        // robAdapter and robGoods must exist before this call, which is why initViews runs first.
        GoodsLoader.loadGoodsPage(this,buildGoodsPageParams(),robAdapter,robGoods,false);
    }

    @Override
    protected void onPollMessage(Message msg) {
        super.onPollMessage(msg);
        // Resets to page 1 and posts itself again after 60 seconds, so the refresh keeps repeating
        // while messages are handled.
        if(msg.what==200){
            page = 1;
            GoodsLoader.loadGoodsPage(this, buildGoodsPageParams(), robAdapter, robGoods, false);
            handler.sendEmptyMessageDelayed(200,1000*60);
        }
    }

    @Override
    protected String getDefaultTitle() {
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        initialized = false;
        robListView = (ListView) findViewById(R.id.new_rob_listview);
        bannerHeader = getLayoutInflater().inflate(R.layout.ad_viewflow, null);
        viewFlow = (ViewFlow) bannerHeader.findViewById(R.id.home_viewflow);
        // An empty tag list is created if none was loaded, so the adapter and buffer sizes below
        // become zero instead of failing.
        if (AppState.tags == null) {
            AppState.tags = new ArrayList<>();
        }
        // The adapter count is ten times the tag count, and the side buffer equals the tag count.
        viewFlow.setAdapter(new ImageGridAdapter(this, preferences, AppState.tags, 2),
                AppState.tags.size() * 10);
        viewFlow.setmSideBuffer(AppState.tags.size());

        CircleFlowIndicator indic = (CircleFlowIndicator) bannerHeader
                .findViewById(R.id.viewflowindic);

        viewFlow.setFlowIndicator(indic);

        viewFlow.startAutoScroll();
        viewFlow.setOnTouchListener(new RobTouchListener(this));
        // Message 0 is posted after 5 seconds, and onDestroy removes it.
        handler.sendEmptyMessageDelayed(0, 5000);
        LoadingDialog.dismiss();
        LoadingDialog.showLoading(this, false, false);
        // The banner is added as a header before setAdapter, which older platform versions
        // require.
        robListView.addHeaderView(bannerHeader);
        robAdapter = new RobAdapter(this, robGoods, null, 1);
        robListView.setAdapter(robAdapter);
        robListView.setOnScrollListener(new RobScrollListener(this));
        robListView.setOnItemClickListener(new RobItemClickListener(this));
        handler.sendEmptyMessage(200);
    }

    @Override
    public void onHintDismissed() {
        LoadingDialog.dismiss();
        super.onHintDismissed();
    }

    public AjaxParams buildGoodsPageParams() {
        AjaxParams params = new RequestParams(preferences).buildGoodsTypeOnlyParams(goodsType);
        String lifehallId = null;
        // A hall chosen in slot 1 of the shared state wins and also sets the title; otherwise the
        // saved preference id is used, defaulting to empty.
        if (AppState.simpleBeanSlots[1] != null) {
            lifehallId = AppState.simpleBeanSlots[1].getId();
            setTitleText(AppState.simpleBeanSlots[1].getName());
        } else {
            lifehallId = preferences.getString("E_COMMUNITY_LIFEHALL_ID", "");
        }
        params.put("lifehall_id", lifehallId);
        // The clear happens while the parameters are built, so the old items are gone before the
        // new page arrives.
        if(page>1){
            params.put("page",""+page);
        }else{
            robGoods.clear();
        }
        return params;
    }

    @Override
    public void btnClick(View view) {
        super.btnClick(view);
        switch (view.getId()) {
            case R.id.base_mune:
                startActivityForResult(new Intent(this, SelectDialog.class),100);
                break;
            case R.id.start_rob:
                if(!requireLogin()){

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the SelectDialog request; result 200 means a new choice, so the list is emptied
        // and reloaded.
        if(requestCode==100&&resultCode==200){
            robGoods.clear();
            GoodsLoader.loadGoodsPage(this,buildGoodsPageParams(),robAdapter,robGoods,false);
        }
    }

    @Override
    protected void onDestroy() {
        // Only message 0 is removed here.
        if(handler!=null) handler.removeMessages(0);
        StatusDialog.dismissCurrent();
        super.onDestroy();
    }
}

/*
 * Shows one seller's detail page: a list header with the seller's picture, ratings, phone, hours,
 * address, HTML intro and goods grid, above a paged list of comments the user can act on or reply
 * to. The seller is taken from the cached AppState.sellerInfos list (by the "select" index or a
 * matching id), or else fetched by POST from the seller-info endpoint. Once sellerInfo is set,
 * bindSeller fills the header and starts the goods request and the first comment page. Comment
 * pages come through AppState.adManager with pageIndex advanced on each call, and replies go to
 * callback objects built with this activity. onProgress stores the target comment id and row, then
 * either submits at once or opens the reply bar.
 */
package com.brabetia.e_community.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.CommentAdapter;
import com.brabetia.e_community.adapter.GoodsAdapter;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Seller_Comment;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.brabetia.e_community.request.ApiRequest;
import com.brabetia.e_community.utils.BitmapUtils;
import com.brabetia.e_community.utils.ShareUtils;
import com.brabetia.e_community.utils.StatusCallback;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("SetJavaScriptEnabled")
public class SellersInfo extends BaseActivity implements StatusCallback {

    // 本页面的标题
    String pageTitle = "商户显示";
    /**
     * 其它信息
     */
    private TextView attitudeTextView, neatTextView, descripTextView;
    private TextView phoneView;
    private TextView workTimeView;
    private TextView addressView;
    /**
     * The adapter built in initViews holds this same list instance. loadGoods clears it in place
     * rather than replacing it, so the adapter keeps seeing the list it was given.
     */
    ArrayList<GoodInfoBean> goodsList = new ArrayList<GoodInfoBean>();
    GoodsAdapter goodsAdapter;
    private WebView introWebView;
    /**
     * 评价
     */
    TextView praiseTextView;
    private TextView praiseTextView1;
    private RatingBar praiseRatingBar, praiseRatingBar1, attitudeRatingBar, neatRatingBar, descripRatingBar;
    protected boolean canLoadMore = true;
    private GridView goodsGridView;
    private ImageView sellerImageView;
    private ListView listView;
    private PullToRefreshListView pullToRefreshList;
    View moreView;

    ArrayList<Seller_Comment.Comment> commentList;
    CommentAdapter commentAdapter;
    /**
     * Starts at 0. loadComments pre-increments it, so the first request asks for page 1. Resetting
     * it to 0 makes the next load start again at page 1.
     */
    int pageIndex;//评论页数

    private int sellerId;
    /**
     * Index into AppState.sellerInfos, passed in as the "select" extra; -1 when the extra is
     * absent.
     */
    @Deprecated
    private int selectIndex;

    /**
     * 评论功能（2）
     */
    View sendCommentView;
    private Button sendButton;
    EditText commentEditText;
    SpannableStringBuilder replyText;
    String pendingText;
    // 评论操作的位置信息
    int commentPosition;
    /**
     * Holds the list position passed to onProgress.
     */
    int commentPosition2;
    private InputMethodManager inputMethodManager;
    private ApiRequest.ObjectCallback<Seller_Comment> commentCallback = new SellerCommentCallback(
            this);
    private ApiRequest.StringCallback replyCallback = new SellersInfoLoadFailureCallback(
            this);
    ApiRequest.StringCallback commentActionCallback = new SellersInfoOperationFailureCallback(
            this);
    ApiRequest.InfoCallback commentClickCallback = new LikeSuccessCallback(this);
    View ratingBarAllView;
    // 其它信息页头
    Sellers_infoBean.seller_infoItem sellerInfo;

    protected int loadedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up any widget.
        setContentLayout(R.layout.main_list);
        getMenuButton().setImageResource(R.drawable.share);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        /**
         * 分享
         */
        CommonUtils.umengShareService.registerListener(shareListener);
        /**
         * other
         */
        initViews();
        loadIntentData();
    }

    /**
     * If both extras are missing, the screen closes with a toast. For example, select=3 with a
     * cached list of 5 binds entry 3 directly. select=3 with only 2 cached entries, or select=-1
     * with id=42, falls through to loadSeller("42").
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        sellerId = intent.getIntExtra("id", -1);
        selectIndex = intent.getIntExtra("select", -1);
        if (sellerId == -1 && selectIndex == -1) {
            showToast("参数出错，请重试！");
            finish();
        } else if (selectIndex != -1 && AppState.sellerInfos.size() > selectIndex) {
            sellerInfo = AppState.sellerInfos.get(selectIndex);
            bindSeller();
        } else {
            // With type and subType both null, the request identifies the seller by seller_id
            // alone.
            loadSeller("" + sellerId, null, null);
        }
    }

    /**
     * 顶部显示initTitle()
     */
    public void initTitle() {
        // 题目信息
        ((TextView) findViewById(R.id.seller_title)).setText(sellerInfo.getSeller_name());
        super.setTitleText(sellerInfo.getSub_type_name());
    }

    /**
     * 初始化商家GridView的数据信息
     */
    public void loadGoods() {
        // Clears rather than reassigns, so the goods adapter keeps the same list reference.
        if (goodsList == null) {
            goodsList = new ArrayList<GoodInfoBean>();
        } else {
            goodsList.clear();
        }
        FinalHttp fh = new FinalHttp();
        AjaxParams ap = new AjaxParams();
        //请求参数
        ap.put("goods_type", "1");
        // Reads sellerInfo, so this may only run after sellerInfo has been set.
        ap.put("seller_id", "" + sellerInfo.getSeller_id());

        GoodsListCallback cb = new GoodsListCallback(this);
        //请求商品列表
        fh.post(ApiUrls.sellerGoodsUrl(), ap, cb);
    }

    /**
     * 从服务器加载商户信息
     */
    private void loadSeller(String id, String subType, String type) {
        //查询是否已经加载过
        for (Sellers_infoBean.seller_infoItem b : AppState.sellerInfos) {
            if (b.getSeller_id() == sellerId) {
                sellerInfo = b;
                bindSeller();
                return;
            }
        }
        FinalHttp fh = new FinalHttp();
        AjaxParams ap = new AjaxParams();
        // The agent id comes from preferences and falls back to an empty string when it is not
        // stored.
        ap.put("agent_id", preferences.getString("E_COMMUNITY_AGENT_ID", ""));
        if (type != null) {
            ap.put("seller_type", type);
            if (subType != null) {
                ap.put("seller_sub_type", subType);
            }
        } else {
            ap.put("seller_id", id);
        }
        SellersInfoCallback cb = new SellersInfoCallback(this);
        fh.post(ApiUrls.sellerInfoUrl(), ap, cb);
    }

    /**
     * 绑定商户信息
     */
    @SuppressLint("SetJavaScriptEnabled")
    final void bindSeller() {
        if (sellerInfo == null) {
            showToast("加载出错,请重试!");
            finish();
        } else {
            loadGoods();
            initTitle();
            /*
             * 绑定信息
             */
            bitmapLoader.display(sellerImageView,
                    ApiUrls.withSiteRoot(sellerInfo.getPicture()));
            //总评的RatingBar
            praiseRatingBar.setRating(Float.parseFloat(sellerInfo.getTotal_praises()));
            praiseTextView.setText(sellerInfo.getTotal_praises() + "分" + "  ");
            //总评的RatingBar
            praiseRatingBar1.setRating(Float.parseFloat(sellerInfo.getTotal_praises()));
            praiseTextView1.setText(sellerInfo.getTotal_praises() + "分");
            //态度的RatingBar
            attitudeRatingBar.setRating(Float.parseFloat(sellerInfo.getAttitude_praises()));
            attitudeTextView.setText(sellerInfo.getAttitude_praises() + "分");
            //环境的RatingBar
            neatRatingBar.setRating(Float.parseFloat(sellerInfo.getNeat_praises()));
            neatTextView.setText(sellerInfo.getNeat_praises() + "分");
            //描述的RatingBar
            descripRatingBar.setRating(Float.parseFloat(sellerInfo.getDescrip_praises()));
            descripTextView.setText(sellerInfo.getDescrip_praises() + "分");
            //商家电话
            String phone = sellerInfo.getPhone();
            // The click-to-call listener is attached only when a phone number is present.
            phoneView.setText("   " + phone);
            if (phone != null) {
                phoneView.setOnClickListener(new PhoneCallClickListener(this,
                        phone));
            }
            workTimeView.setText("   " + sellerInfo.getWork_time());
            //商家地址
            String address = sellerInfo.getAddress();
            // Addresses of 0 or 1 characters leave the view untouched. Longer than 18 characters,
            // a line break plus two spaces is inserted after character 18. For example, a
            // 25-character address shows 18 characters, then the last 7 on the next line. The map
            // listener always gets the unmodified address.
            if (address != null && address.length() > 1) {
                String address2;
                if (address.length() > 18) {
                    address2 = new StringBuffer(address).insert(18, "\n  ").toString();
                } else {
                    address2 = address;
                }
                addressView.setText("  " + address2);
                addressView.setOnClickListener(new AddressMapClickListener(
                        this, address));
            }
            /**
             * web实现
             */
            introWebView.loadDataWithBaseURL(
                    null,
                    sellerInfo.getIntro(), "text/html", "UTF-8",
                    null);
            loadComments();
        }

    }

    /**
     * 页面控件们的初始化方法
     */
    private void initViews() {
        /**
         * 评论功能（1）
         */
        pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pullandpushlist);
        listView = pullToRefreshList.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);//隐藏滚动条
        listView.setCacheColorHint(Color.TRANSPARENT);//避免拖动时背景变黑
        moreView = findViewById(R.id.more);
        listView.setOnScrollListener(new SellersInfoScrollListener(this));

        /**
         * headView
         */

        View headView = getLayoutInflater().inflate(
                R.layout.activity_seller_info, null);
        // The header is added before setAdapter further down. Header views cannot be added after
        // an adapter is set on older Android versions. The header widgets below are still found
        // through the activity's findViewById, because ListView searches its header views too.
        listView.addHeaderView(headView);
        listView.setOnTouchListener(new SellersInfoTouchListener(this));
        //评论部分
        sendCommentView = findViewById(R.id.send_pl);
        sendButton = (Button) findViewById(R.id.btn_send_pl);
        commentEditText = (EditText) findViewById(R.id.send_pl_contents);
        sendButton.setOnClickListener(new SellersCommentSubmitListener(this));

        /**
         * header-other
         */
        ratingBarAllView = findViewById(R.id.seller_ratbar_all);
        //商家图片
        sellerImageView = (ImageView) findViewById(R.id.seller_class_image);
        //商品GV
        goodsGridView = (GridView) findViewById(R.id.seller_info_goods);
        //商家电话
        phoneView = (TextView) findViewById(R.id.seller_info_phone);
        //商家营业时间
        workTimeView = (TextView) findViewById(R.id.seller_info_time);
        //商家位置
        addressView = (TextView) findViewById(R.id.seller_info_loc);
        //总评的RatingBar
        praiseRatingBar = (RatingBar) findViewById(R.id.seller_class_ratbar);
        praiseTextView = (TextView) findViewById(R.id.seller_class_distance);
        //收缩栏－－－－总评的RatingBar
        praiseRatingBar1 = (RatingBar) findViewById(R.id.seller_class_ratbar_1);
        praiseTextView1 = (TextView) findViewById(R.id.seller_class_distance_1);
        //态度的RatingBar
        attitudeTextView = (TextView) findViewById(R.id.seller_class_distance_2);
        //环境的RatingBar
        neatTextView = (TextView) findViewById(R.id.seller_class_distance_3);
        //描述的RatingBar
        descripTextView = (TextView) findViewById(R.id.seller_class_distance_4);
        attitudeRatingBar = (RatingBar) findViewById(R.id.seller_class_ratbar_2);
        neatRatingBar = (RatingBar) findViewById(R.id.seller_class_ratbar_3);
        descripRatingBar = (RatingBar) findViewById(R.id.seller_class_ratbar_4);
        //商家介绍
        introWebView = (WebView) findViewById(R.id.seller_info_web);

        /**
         * 监听
         */
        SellersInfoCommentClickListener clickListener = new SellersInfoCommentClickListener(this);
        // The same listener instance is also handed to the comment adapter, so the header button
        // and the comment rows share one handler.
        findViewById(R.id.comment_comment)
                .setOnClickListener(clickListener);
        //初始化适配器
        commentList = new ArrayList<Seller_Comment.Comment>();
        AppState.adManager.setActivity(this);
        commentAdapter = new CommentAdapter(this, commentList, this, clickListener);
        listView.setAdapter(commentAdapter);
        //wb控制：
        if (introWebView != null) {
            WebSettings webSettings = introWebView.getSettings();
            // JavaScript is enabled for the seller intro HTML loaded in bindSeller.
            webSettings.setJavaScriptEnabled(true); //支持JavaScript
            introWebView.setClickable(false);
            webSettings.setDefaultTextEncodingName("Utf-8"); //设置字符编码
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //排版方式

        }
        /**
         * 点击收缩
         */
        View.OnClickListener onClickListener = new SellersInfoExpandClickListener(this);
        findViewById(R.id.seller_ratbarshow)
                .setOnClickListener(onClickListener);

        // Indicator mode makes every rating bar display-only, so touches cannot change the shown
        // scores.
        praiseRatingBar.setIsIndicator(true);
        praiseRatingBar1.setIsIndicator(true);
        attitudeRatingBar.setIsIndicator(true);
        neatRatingBar.setIsIndicator(true);
        descripRatingBar.setIsIndicator(true);

        /**
         * 商品GridView初始化
         */
        goodsAdapter = new GoodsAdapter(this, goodsList, bitmapLoader);
        goodsGridView.setAdapter(goodsAdapter);

    }

    /**
     * 提取评论信息的方法，并清空EtText
     * @return
     */
    final String takeCommentText() {
        String text = commentEditText.getText().toString();
        commentEditText.setText("");
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * 隐藏sendCommentView||初始化EditText控件||隐藏EditText
     */
    @Override
    public void onComplete() {
        sendCommentView.setVisibility(View.GONE);
        commentEditText.setFocusable(true);
        commentEditText.requestFocus();
        commentEditText.setFocusableInTouchMode(true);
        inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
    }

    /**
     * Ends the pull-to-refresh animation and hides the "more" footer.
     */
    final void stopRefresh() {
        pullToRefreshList.onRefreshComplete();
        moreView.setVisibility(View.GONE);
    }

    /**
     * 加载下一页评论
     */
    final void loadComments() {
        if (sellerInfo != null) {
            AppState.adManager.fetchSellerComments(sellerInfo.getSeller_id(), ++pageIndex,
                    commentCallback, replyCallback);
        }
    }

    /**
     * 标题栏的点击事件处理
     */
    @Override
    public void btnClick(View sender) {
        if (sellerInfo != null) {
            switch (sender.getId()) {
                case R.id.base_mune: // 分享
                    // Shares the seller's name, street and phone, along with the bitmap currently
                    // shown in the seller image view.
                    ShareUtils.shareAll(this, sellerInfo.getSeller_name(), sellerInfo.getStreet(), sellerInfo.getPhone(), BitmapUtils.getBitmap(sellerImageView));
                    break;
                case R.id.seller_info_more:
                    //进入全部商品Activity
                    Intent intent = new Intent(this, SellersGoodsShow.class);
                    intent.putExtra("seller_id", sellerInfo.getSeller_id());
                    intent.putExtra("title", sellerInfo.getSeller_name());
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                default:
                    super.btnClick(sender);
                    break;
            }
        }
    }

    //响应 评论操作后的回调
    @Override
    public void onProgress(int action, int commentId, int position, String commentName) {
        commentPosition = commentId;
        commentPosition2 = position;
        if (requireLogin()) {
            if (action == -1) {
                AppState.adManager.submitComment(1,
                        sellerInfo.getSeller_id(),
                        null,
                        1,
                        commentPosition,
                        commentPosition2,
                        -1f, -1f, -1f, -1f,
                        commentActionCallback,
                        commentClickCallback);
            } else {
                sendCommentView.setVisibility(View.VISIBLE);
                commentEditText.setFocusable(true);
                commentEditText.requestFocus();
                commentEditText.setFocusableInTouchMode(true);
                inputMethodManager.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
                listView.setSelectionFromTop(action + 2, 2);
                // A non-empty name produces the prefix "回复name:". For example, the name "Li" gives
                // "回复Li:", 5 characters, and the cursor is placed after it.
                if (commentName != null && commentName.length() > 0) {
                    replyText = new SpannableStringBuilder("回复");
                    SpannableString nameSpStr = new SpannableString(commentName);
                    // The ARGB color 0x40000000 has alpha 0x40, so the name is drawn
                    // semi-transparent.
                    nameSpStr.setSpan(new ForegroundColorSpan(0x40000000), 0, nameSpStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyText.append(nameSpStr);
                    replyText.append(":");
                } else {
                    replyText = new SpannableStringBuilder("");
                }
                commentEditText.setText(replyText);
                commentEditText.setSelection(replyText.length());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = CommonUtils.umengShareService.getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);

        }

        /**
         * 评论功能（3）
         */
        if (resultCode == 10) {
            pageIndex = 0;
            loadComments();
        }

    }

    /*
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Removes the share listener registered in onCreate.
        CommonUtils.umengShareService.unregisterListener(shareListener);
        super.onDestroy();
    }

    /*
     * 暂停
     */
    @Override
    protected void onPause() {
        // Closes the reply bar and keyboard before the activity pauses.
        onComplete();
        super.onPause();
    }
}

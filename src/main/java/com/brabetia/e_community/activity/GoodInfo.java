/*
 * Shows the detail screen for one goods item and drives buying it, adding it to the cart and
 * sharing it. The item is found in AppState.goodsList by an id taken from the launching intent. If
 * it is not there, the screen requests it by id and closes; onHintDismissed later repeats the
 * lookup. goodsType picks the layout, title, countdown timers and purchase path. Clicks go through
 * btnClick, which steps the quantity, joins a sale queue, checks the balance before opening a
 * pay-password dialog, or adds to the cart. Cart results come back to onSuccess and onError, and
 * the password comes back through onPollMessage.
 */
package com.brabetia.e_community.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.CartRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.dialog.PayPasswordDialog;
import com.brabetia.e_community.dialog.StatusDialog;
import com.brabetia.e_community.request.FlashSale;
import com.brabetia.e_community.request.GoodsLoader;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.utils.BitmapUtils;
import com.brabetia.e_community.utils.CountdownUtils;
import com.brabetia.e_community.utils.LoadingHelper;
import com.brabetia.e_community.utils.QuadraticInterpolator;
import com.brabetia.e_community.utils.RobCountdownView;
import com.brabetia.e_community.utils.ShareUtils;
import com.brabetia.e_community.utils.TimeUtils;
import com.brabetia.e_community.view.MyWebViewForScrollView;
import com.brabetia.e_community.widget.countdown.RushCountDown;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * Passes itself as the result callback to CartRequest and FlashSale, so one pair of
 * onSuccess/onError methods handles both kinds of request.
 */
public class GoodInfo extends BaseActivity implements Runnable, ResultCallback<String>
{
    /**
     * Period in milliseconds shared by the refresh Timer tasks and the countdown timers, so the
     * views update 20 times a second.
     */
    private static final int TICK_INTERVAL = 50;

    public static final String umengSharePackage = "com.umeng.share";

    /**
     * Indexed by goodsType, so types 1 to 5 each map to a layout. setGoodsTypeLayout requires
     * goodsType > 0, so the entry at index 0 is never used.
     */
    public final int[] activityLayouts = {1, R.layout.activity_goodsinfo, R.layout.activity_goodsinfo2,
            R.layout.activity_rob_detial, R.layout.activity_goodsinfo4, R.layout.activity_goodsinfo5};

    /**
     * 0 for the immediate-buy path and 1 for the add-to-cart path. addToCart plays the fly-to-cart
     * animation only for 1 and shows the loading dialog only for 0.
     */
    private int actionType;

    /** 是否能够将商品添加到购物车 */
    boolean addToCartEnabled = true;

    /**
     * Points at an entry of AppState.goodsList; this screen never builds it. It stays null until
     * an entry with a matching id is found.
     */
    GoodInfoBean goodInfo;

    /**
     * Repeating refresh timer for group-buy and flash-sale items. populateViews and onDestroy both
     * cancel it, so repopulating never leaves two timers running.
     */
    private Timer countTimer;

    /**
     * Either a RushCountDown or a GoodCountDown, depending on the type. It is cancelled at the
     * same points as countTimer.
     */
    private CountDownTimer countDownTimer;

    private TextView titleView;

    private EditText quantityEdit;

    private ImageView goodsImage;

    private MyWebViewForScrollView detailWebView;

    ImageView cartIcon;

    private TextView hintView;

    private ImageView cartButton;

    /**
     * Read from the "goods_type" extra and defaulting to 1. It selects the layout, title and
     * purchase path, and only 1 to 5 are accepted.
     */
    private int goodsType;

    /**
     * -1 means no id was resolved from the intent.
     */
    private int goodsId;

    /**
     * Kept as a field because onPollMessage builds its queue request from the quantity parsed in
     * btnClick, after the password dialog closes.
     */
    private int quantity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Turns the base menu button into a share button; its click reaches the base_mune case of
        // btnClick.
        getMenuButton().setImageResource(R.drawable.share);

        populateViews();

        // Paired with unregisterListener in onDestroy so the shared service does not keep a
        // listener for a finished screen.
        CommonUtils.umengShareService.registerListener(shareListener);
    }

    protected void initHandler()
    {
        super.initHandler();
        // A missing extra falls back to type 1, the plain purchase path.
        goodsType = intent.getIntExtra("goods_type", 1);

        // The id can arrive either as an int extra or as a string extra under the same key. The
        // string is read only when the int extra is absent or -1.
        goodsId = intent.getIntExtra("good_id", -1);
        String stringExtra = intent.getStringExtra("good_id");
        if (goodsId == -1 && stringExtra != null && !"".equals(stringExtra))
        {
            goodsId = Integer.parseInt(stringExtra);
        }
        for (GoodInfoBean gInfo : AppState.goodsList)
        {
            // Compared as text because the bean stores its id as a string. For example, 42 matches
            // "42" but not "042".
            if (("" + goodsId).equals(gInfo.getGoods_id()))
            {
                goodInfo = gInfo;
                break;
            }
        }
        if (goodInfo == null || goodsId == -1)
        {
            // Only a positive id is worth requesting from the server. In either case the user sees
            // the error toast and the screen closes.
            if (goodsId > 0)
            {
                GoodsLoader.load(new RequestParams(preferences).buildGoodsIdParams(goodsId));
            }
            showToast("没有该商品或网络错误！请稍后重试!");
            finish();
        }
        else
        {
            setGoodsTypeLayout();
        }

    }

    private void populateViews()
    {
        // Everything is skipped while the item is unknown. Each layout holds only some of the
        // views below, so most lookups are null-checked before use.
        if (goodInfo != null)
        {
            cartButton = (ImageView) findViewById(R.id.to_shoppingcat);

            hintView = (TextView) findViewById(R.id.hint_remark_info);
            // The hint appears when the unit text contains any one of the three weight units.
            if (hintView != null && (goodInfo.getUnit().contains("斤") || goodInfo.getUnit().contains("两") || goodInfo.getUnit().contains("克")))
            {
                hintView.setVisibility(View.VISIBLE);
            }
            quantityEdit = (EditText) findViewById(R.id.munber);
            if (goodInfo.getProvider_nums() <= 1)
            {
            }

            if (quantityEdit != null)
            {
                // A missing minimum purchase count defaults to "1". The quantity box is prefilled
                // only in that case; otherwise it keeps the layout's text.
                if (goodInfo.getUnit_num() == null)
                {
                    goodInfo.setUnit_num("1");
                    quantityEdit.setText(goodInfo.getUnit_num() + "");
                }

            }
            titleView = (TextView) findViewById(R.id.goods_title);
            titleView.setText(goodInfo.getGoods_name());


            goodsImage = (ImageView) findViewById(R.id.goods_img);
            // The picture path is relative, so it is prefixed with the site root before loading.
            String brurl = ApiUrls.withSiteRoot(goodInfo.getBigpicture());
            bitmapLoader.display(goodsImage, brurl);

            detailWebView = (MyWebViewForScrollView) findViewById(R.id.shop_webviews);
            if (detailWebView != null)
            {
                setupWebView();
            }


            TextView priceView = (TextView) findViewById(R.id.tv_price);
            if (priceView != null)
            {
                priceView.setText("￥" + goodInfo.getPrice() + "/" + goodInfo.getUnit());
            }
            
            TextView discountPriceView = (TextView) findViewById(R.id.tv_price_discount);
            if (discountPriceView != null)
            {
                // Builds the deal price from a cash part and a points part. With both, it reads
                // "￥<discount>+<points>K币"; with only points, "<points>K币"; with neither, "0K币".
                // The unit is then appended.
                String discountText = null;
                if (goodInfo.getDiscount() != 0)
                {
                    discountText = "￥" + goodInfo.getDiscount();
                }
                if (!"0".equals(goodInfo.getPoint())) {
                    discountText = ((discountText != null) ? discountText + "+" : "") + goodInfo.getPoint() + "K币";
                }
                if (discountText == null) {
                    discountText = "0K币";
                }
                discountPriceView.setText(discountText + "/" + goodInfo.getUnit());
            }
            // 领取地点
            TextView receiveAddressView = (TextView) findViewById(R.id.get_goods);
            if (receiveAddressView != null)
            {
                receiveAddressView.setText(goodInfo.getReceive_from());
            }
            TextView goodsinfoReceive = (TextView) findViewById(R.id.goodsinfo_receive);
            if (goodsinfoReceive != null)
            {
                goodsinfoReceive.setText(goodInfo.getReceive_address());
            }

            cartIcon = (ImageView) findViewById(R.id.moveto_shopping_cart);
            if (cartIcon != null)
            {
                setupCartDrag();
            }

            // 商家信息
            ImageView sellerImg = (ImageView) findViewById(R.id.seller_item_img);
            TextView sellerTitle = (TextView) findViewById(R.id.seller_item_title);
            WebView contentWeb = (WebView) findViewById(R.id.seller_item_web);
            // The seller image decides whether the whole seller block is filled. The title and web
            // view are expected in the same layout.
            if (sellerImg != null)
            {


                bitmapLoader.display(sellerImg, ApiUrls.withSiteRoot(goodInfo.getSeller_picture()));
                sellerTitle.setText(goodInfo.getSeller_name());


                contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                contentWeb.setHorizontalScrollBarEnabled(false);
                contentWeb.setHorizontalScrollbarOverlay(false);
                contentWeb.setVerticalScrollBarEnabled(false);
                contentWeb.setVerticalScrollbarOverlay(false);
                contentWeb.setClickable(false);
                String content = goodInfo.getSeller_intro();
                StringBuilder sb = new StringBuilder();
                // An XML declaration is put in front of the seller intro HTML, and the page is
                // loaded as UTF-8 data with scrollbars and clicks turned off.
                sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
                sb.append(content);
                contentWeb.loadData(sb.toString(), "text/html; charset=UTF-8", "Utf-8");
            }

            /* 各类型商品的顶部数据区 */
            TextView saleMuberView = (TextView) findViewById(R.id.sale_munber);
            TextView saleAllView = (TextView) findViewById(R.id.sale_allnum);

            TextView beginTimeView = (TextView) findViewById(R.id.start_rob_time);

            TextView receiveTimeView = (TextView) findViewById(R.id.goodsinfo_receivetime);
            View receiveTimeContainer = findViewById(R.id.receivetime);
            if (receiveTimeView == null && receiveTimeView == null)
            {
                // 布局文件中找不到对应的控件时，隐藏该控件
                if (receiveTimeContainer != null)
                {
                    receiveTimeContainer.setVisibility(View.GONE);
                }
            }
            else
            {
                receiveTimeView.setText(goodInfo.getReceive_time());
            }
            // 秒杀
            TextView timeGoTextView = (TextView) findViewById(R.id.time_go);
            // Wraps the content view and is handed to the refresh tasks below, which update the
            // countdown through it.
            RobCountdownView robCountdownView = new RobCountdownView(contentView);
            // 秒杀点击
            TextView immediatelyGo = (TextView) findViewById(R.id.immediately_buy);

            // populateViews can run a second time from onHintDismissed, so the old timers are
            // stopped before new ones start.
            if (countTimer != null)
            {
                countTimer.cancel();
                countTimer = null;
            }
            if (countDownTimer != null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            switch (goodsType)
            {
                case 2: /* 团购商品 */
                    saleMuberView.setText(goodInfo.getActual_nums() + " 人已参团");
                    if (timeGoTextView != null)
                    {
                        timeGoTextView.setText("还剩");
                    }

                    countTimer = new Timer();
                    // Runs the refresh task immediately and then every 50 ms. A negative
                    // end_seconds marks the group buy as expired, which gets the expired label and
                    // background.
                    countTimer.schedule(new GoodInfoRefreshTask(this, robCountdownView), 0, TICK_INTERVAL);
                    if (goodInfo.getEnd_seconds() < 0)
                    {
                        immediatelyGo.setText("已过期");
                        immediatelyGo.setBackgroundResource(R.drawable.btn_click3);
                    }
                    else
                    {
                        immediatelyGo.setBackgroundResource(R.drawable.btn_click1);
                    }
                    break;

                case 3:      /* 抢购商品 */
                    saleAllView.setText("抢购总数量：" + goodInfo.getProvider_nums());
                    // Discount as a tenth of the price ratio, cut to one decimal. For example, 45
                    // / 50 gives 0.9, then 90, then 9.0, shown as "9.0折"; 37 / 50 gives 7.4. When
                    // it is not positive, the sold count is shown instead.
                    float discount = (int) ((goodInfo.getDiscount() / goodInfo.getPrice()) * 100) / 10f;
                    if (discount > 0f)
                    {
                        saleMuberView.setText(discount + "折");
                    }
                    else
                    {
                        saleMuberView.setText(goodInfo.getActual_nums() + "人已抢");
                    }

                    TextView countDownTextView = (TextView) findViewById(R.id.countDown_tv);
                    beginTimeView.setText(goodInfo.getTrade_time());

                    // RushCountDown takes over the countdown text and the buy button for rush-sale
                    // items.
                    countDownTimer = new RushCountDown(goodInfo, countDownTextView, immediatelyGo, TICK_INTERVAL);

                    break;

                case 4:    /* 秒杀商品 */
                    if (timeGoTextView != null)
                    {
                        timeGoTextView.setText("还有");
                    }
                    // With no remaining-time view, GoodCountDown sets the button once on its first
                    // tick and then cancels itself. The Timer task below keeps refreshing the view
                    // after that.
                    countDownTimer = new GoodCountDown(goodInfo, null, immediatelyGo);

                    countTimer = new Timer();
                    countTimer.schedule(new GoodInfoRefreshWithFlagTask(this, robCountdownView), 0, TICK_INTERVAL);
                    break;

                case 5: /* 兑换商品 */
                    saleMuberView.setText(goodInfo.getActual_nums() + "人已兑换");
                    // Exchange items are priced in points only, so the price text is replaced.
                    // This layout is expected to contain priceView.
                    priceView.setText(goodInfo.getPoint() + "K币/" + goodInfo.getUnit());
                    break;
            }
        }
    }

    @Override
    public void onHintDismissed()
    {
        // Repeats the lookup after the hint closes, comparing ids as numbers rather than as text.
        // goodInfo is not cleared first, so an item found earlier is kept when nothing matches.
        for (GoodInfoBean goodsInfo : AppState.goodsList)
        {
            if (Integer.parseInt(goodsInfo.getGoods_id()) == goodsId)
            {
                goodInfo = goodsInfo;
                break;
            }
        }
        if (goodInfo != null && goodsId != -1)
        {
            // The layout must be set before populateViews so that its findViewById calls see the
            // new views.
            setGoodsTypeLayout();
            populateViews();
            super.onHintDismissed();
        }
        else
        {
            if (goodsId > 0)
            {
                GoodsLoader.load(new RequestParams(preferences).buildGoodsIdParams(goodsId));
            }
            showToast("没有该商品或网络错误！请稍后重试!");
            finish();
        }
    }


    long lastUpdateTime;
    
    int pendingFlagU;
    int pendingFlagV;

	private void setupCartDrag()
	{
        // The drag listener is attached only when goodsType is -1. Every other type hides the
        // icon.
        if (goodsType != -1)
            cartIcon.setVisibility(View.GONE);
        else
        {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();

            cartIcon.setOnTouchListener(new GoodInfoTouchListener(this, defaultDisplay));
        }
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
    private void setupWebView()
	{
		// Looks up the same view populateViews already stored, so this method also works on its
		// own.
		detailWebView = (MyWebViewForScrollView) findViewById(R.id.shop_webviews);
		WebSettings settings = detailWebView.getSettings();
		settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		detailWebView.setHorizontalScrollBarEnabled(false);
		detailWebView.setHorizontalScrollbarOverlay(false);
		detailWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		LoadingHelper helper = new LoadingHelper(this, handler, detailWebView);
		// Exposes the LoadingHelper to page scripts under the name "myjavascript"; it shares the
		// activity's handler.
		detailWebView.addJavascriptInterface(helper, "myjavascript");
		detailWebView.setWebViewClient(new GoodInfoWebViewClient(this));
        detailWebView.setWebChromeClient(new GoodInfoChromeClient(this));
		// Chooses the content in order: the item's own URL, then its inline intro HTML, then the
		// server detail page built from the goods id.
		if (goodInfo.getUrl() != null)
		{
			detailWebView.loadUrl(goodInfo.getUrl());
		}
		else if (goodInfo.getIntro() != null)
		{
            detailWebView.loadDataWithBaseURL(null, goodInfo.getIntro(), "html/text", "UTF-8", null);
        }
		else
		{
            detailWebView.loadUrl(ApiUrls.sellerGoodsDetailUrl(goodInfo.getGoods_id()));
		}

	}

	// 初始化
	public void setGoodsTypeLayout()
	{
        // Accepts only types 1 to 5; any other type closes the screen.
        if (goodsType < activityLayouts.length && goodsType > 0)
            setContentLayout(activityLayouts[goodsType]);
        else
            finish();
    }

    @Override
    protected void onDestroy()
    {
        if(countTimer != null)
        {
            countTimer.cancel();
            countTimer = null;
        }
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Closes any status dialog still open so it does not outlive the activity.
        StatusDialog.dismissCurrent();
        CommonUtils.umengShareService.unregisterListener(shareListener);

        super.onDestroy();
    }

    @Override
    protected String getDefaultTitle()
    {
        switch(goodsType)
        {
            case 1:
                return "商品购买";
            case 2:
                return "团购商品";
            case 3:
                return "抢购商品";
            case 4:
                return "秒杀商品";
            case 5:
                return "K币兑换商品";
            default:
                return super.getDefaultTitle();
        }
    }

    public void btnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_back:
                // Returns result code 200 to the caller and plays the slide-back animation.
                setResult(200);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
                break;

            case R.id.base_mune:
                ShareUtils.shareAll(this,
                                    "示例商城", 
                                    goodInfo.getGoods_name(),
                                    ApiUrls.sellerGoodsShareUrl(goodInfo.getGoods_id()),
                                    BitmapUtils.getBitmap(goodsImage));
                break;

            case R.id.reduce_ic: 
                quantity = parseQuantity(quantityEdit.getText().toString());
                // Never goes below the minimum count. For example, with a minimum of "2", tapping
                // at 2 resets the box to 2 and shows a toast, while tapping at 3 lowers it to 2.
                if (quantity - 1 < Integer.parseInt(goodInfo.getUnit_num()))
                {
                    quantityEdit.setText(goodInfo.getUnit_num() + "");
                    showToast("至少选择" + goodInfo.getUnit_num() + goodInfo.getUnit());
                }
                else
                {
                    quantity--;
                    quantityEdit.setText(quantity + "");
                }
                break;
                
            case R.id.add_ic:
                // Has no upper bound. Unreadable text parses as 0, so the first tap shows 1.
                quantity = parseQuantity(quantityEdit.getText().toString());
                quantity++;
                quantityEdit.setText(quantity + "");
                break;

            case R.id.immediately_buy:// 点击抢还是团
                // Both checks must pass; requireBinding is not called when the user is not logged
                // in.
                if (requireLogin() && requireBinding())// 若已经登录和绑定
                {
                    actionType = 0;

                    if (quantityEdit != null) {
                        // 获取购买数量
                        quantity = parseQuantity(quantityEdit.getText().toString());
                    } else {
                        quantity = 1;
                    }

                    // A quantity of 0 or below, including unreadable text, ends with the failure
                    // toast.
                    if (quantity > 0)
                    {
                        /* 抢购、秒杀商品 */
                        if (goodsType == 3 || goodsType == 4)
                        {
                            // Joins the queue only while saleState is 1 and stock remains. State 2
                            // shows the ended notice, and any other state does nothing. The break
                            // skips the balance check and the password dialog.
                            if (CountdownUtils.saleState(goodInfo) == 1 && goodInfo.getActual_nums() < goodInfo.getProvider_nums())
                            {
                                FlashSale.joinQueue(this,
                                                    new RequestParams(preferences).buildGoodsTypeParams(goodsId, goodsType, quantity),
                                                    this,
                                                    goodInfo.getGoods_name());
                            }
                            else if (CountdownUtils.saleState(goodInfo) == 2)
                            {
                                NoticeDialog.show(this, "-1", "已结束！", null).show();
                            }
                            break;
                        }

                        if (goodsType == 5)
                        {
                            // Point cost grows with quantity. For example, 3 units at "20" points
                            // need 60, and a balance of 50 stops here with the insufficient-points
                            // dialog.
                            int myPoint = Integer.parseInt(preferences.getString("E_COMMUNITY_POINT", ""));
                            int needPoint = quantity * Integer.parseInt(goodInfo.getPoint());
                            if (myPoint < needPoint)
                            {
                                new AlertDialog.Builder(GoodInfo.this)
                                        .setTitle("提示")
                                        .setMessage("K币余额不足！")
                                        .setNegativeButton("确定", new GoodInfoDismissListener(this))
                                        .setCancelable(false).show();
                                break;
                            }
                        }
                        else
                        {
                            // Only types 1 and 2 continue to the cash balance check; other types
                            // stop here.
                            if (goodsType != 2 && goodsType != 1)
                            {
                                break;
                            }
                            if (goodsType == 2 && goodInfo.getEnd_seconds() < 0)
                            {
                                NoticeDialog.show(this, "-1", "已结束！", null).show();
                                break;
                            }
                            // 获取自己的资金
                            float amount = Float.parseFloat(preferences.getString("E_COMMUNITY_AMOUNT", ""));
                            // The spendable balance is the wallet amount plus the red amount. Both
                            // are read from preferences as text.
                            float redAmount = Float.parseFloat(preferences.getString("E_COMMUNITY_AMOUNT_RED", ""));
                            float totalAmount = amount + redAmount;
                            if (totalAmount < goodInfo.getDiscount())
                            {
                                new AlertDialog.Builder(GoodInfo.this)
                                        .setTitle("提示")
                                        .setMessage("余额不足！请先充值！")
                                        .setNegativeButton("确定", new GoodInfoCancelListener(this))
                                        .setPositiveButton("充值", new GoodInfoRechargeListener(this))
                                        .setCancelable(false).show();

                                break;
                            }
                        }

                        /* 直接拉起支付密码输入对话框 */
                        if (goodsType != 1)
                        {
                            new PayPasswordDialog(this, handler).show();
                        }
                        /* 该商品为普通商品 */
                        else
                        {
                            Intent intent = new Intent(this, SureOrderActivityNew.class);
                            intent.putExtra("good_id", goodInfo.getGoods_id());
                            intent.putExtra("num", quantity);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }
                    }
                    else
                    {
                        showToast("状态不佳，购买失败！请重试！");
                    }
                }
                break;

            case R.id.add_shopping_cart:
                if (requireLogin())
                {
                    actionType = 1;
                    // Blocks repeated taps while a cart request is in flight; onSuccess and
                    // onError turn it back on.
                    if (addToCartEnabled)
                    {
                        addToCart();
                    }
                }
                break;
            case R.id.seller_info_item:
                Intent intent = new Intent(this, SellersInfo.class);
                intent.putExtra("id", goodInfo.getSeller_id());
                this.startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }

    @Override
    protected void onPollMessage(Message msg)
    {
        super.onPollMessage(msg);
        // Message 125 carries the pay password in obj. It is sent with the goodsId, goodsType and
        // quantity kept from the earlier click.
        if (msg.what == 125) {
            net.tsz.afinal.http.AjaxParams params = new RequestParams(preferences).buildGoodsTypeParams(goodsId, goodsType, quantity);
            params.put("paypassword", msg.obj.toString());
            FlashSale.joinQueueDefault(this,
                                          params,
                                          this);
        }

    }

    /**
     * Returns 0 for empty, null or non-numeric text, because Integer.parseInt throws
     * NumberFormatException for all of these. Negative numbers are returned as they are.
     */
    static int parseQuantity(String text)
    {
        try
        {
            return Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    public void addToCart()
    {
        String quantityEditText = quantityEdit.getText().toString();
        // A count below 1 resets the box to "1" and sends no request.
        if (parseQuantity(quantityEditText) < 1)
        {
            showToast("购买数量至少为1");
            quantityEdit.setText("1");
        }
        else
        {
            // 动画效果
            if (actionType == 1)
            {
                addToCartEnabled = false;
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                // Stores the screen size in the shared CommonUtils fields, which animateToCart
                // reads to place its movement.
                CommonUtils.MAX_IMAGE_WIDTH = defaultDisplay.getWidth();
                CommonUtils.MAX_IMAGE_HEIGHT = defaultDisplay.getHeight();
                int offsetX = CommonUtils.MAX_IMAGE_WIDTH / 2;
                int offsetY = CommonUtils.MAX_IMAGE_HEIGHT - 50;
                TranslateAnimation animationX = new TranslateAnimation(offsetX, CommonUtils.MAX_IMAGE_WIDTH - 58, 0, 0);
                TranslateAnimation animationY = new TranslateAnimation(0, 0, offsetY, -50);
                animateToCart(cartButton, animationX, animationY);
            }
            // 加入购物车
            Map<String, String> hashMap = new HashMap<String, String>();
            // Posts the user type (default "1"), the goods id and the count as typed to the
            // Goods/incart endpoint.
            String url = ApiUrls.baseUrl() + "Goods" + "/incart";
            hashMap.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
            hashMap.put("gid", goodInfo.getGoods_id() + "");
            hashMap.put("num", quantityEditText);
            if (actionType == 0)
            {
                LoadingDialog.dismiss();
                LoadingDialog.showLoading(this, false, false);
            }
            // Passes this activity as the callback, so the result arrives in onSuccess or onError.
            CartRequest cartRequest = new CartRequest(this);
            cartRequest.setCallback(this);
            cartRequest.addToCart(hashMap);
        }
    }

    @Override
    public void onSuccess(String response, int type, String serverStatus)
    {
        showToast("加入成功");
        // Allows the next add-to-cart tap after a successful add.
        addToCartEnabled = true;
    }

    @Override
    public void onError(String errorMsg, int type, String errorCode)
    {
        // Re-enables adding after a failure as well, so the button never stays blocked.
        addToCartEnabled = true;
    }
    
    private void animateToCart(ImageView imageView, TranslateAnimation animationX, TranslateAnimation animationY)
    {
        // The set is built with false, so each child animation keeps its own interpolator. Both
        // moves last 1000 ms and play together. For example, on a 1080 × 1920 screen, x goes from
        // 540 to 1022 and y from 1870 to 935.
        AnimationSet animation = new AnimationSet(false);
        TranslateAnimation animation1 = new TranslateAnimation(CommonUtils.MAX_IMAGE_WIDTH / 2, CommonUtils.MAX_IMAGE_WIDTH - 58, 0, 0);
        animation1.setDuration(1000);
        // The listener is attached to the horizontal move; it receives the moving image.
        animation1.setAnimationListener(new CartAnimationListener(this, imageView));

        int offsetY = CommonUtils.MAX_IMAGE_HEIGHT - 50;
        TranslateAnimation animation2 = new TranslateAnimation(0, 0, offsetY, CommonUtils.MAX_IMAGE_HEIGHT / 2 - 25);
        animation2.setDuration(1000);
        animation2.setInterpolator(new QuadraticInterpolator());
        animation2.setInterpolator(new LinearInterpolator());
        animation.addAnimation(animation1);
        animation.addAnimation(animation2);
        animation.setFillBefore(true);
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(animation);
    }

   
    /** 统计秒杀时间的倒计时 */
    public static class GoodCountDown extends CountDownTimer
    {
        /**
         * True while counting down to the start, false while counting down to the end.
         */
        private boolean inStartPhase;

        private GoodInfoBean goodInfo;

        private TextView remainingView;
        private TextView actionButton;

        public GoodCountDown(GoodInfoBean goodInfo, TextView remainingView, TextView actionButton)
        {
            // Runs for the seconds until the start, plus end_seconds, plus 9, in milliseconds. For
            // example, a start in 10 s and end_seconds of 60 give 79000 ms. diff uses +5 instead.
            // When that is zero or less, onTick runs once at once with the non-positive value. The
            // constructor calls start itself, so callers must not call it again.
            super((CountdownUtils.secondsLeftFrom(goodInfo.currenttime, goodInfo.getStart_seconds()) + goodInfo.getEnd_seconds() + 8 + 1) * 1000, TICK_INTERVAL);
            int diff = (CountdownUtils.secondsLeftFrom(goodInfo.currenttime,
                                                       goodInfo.getStart_seconds()) + goodInfo.getEnd_seconds() + 5) * 1000;

            this.goodInfo = goodInfo;
            this.remainingView = remainingView;
            this.actionButton = actionButton;
            this.start();
            if (diff <= 0)
                onTick(diff);
        }

        @Override
        public void onFinish()
        {
        }

        /**
         * 根据剩余时间和库存更新按钮状态及剩余时间显示
         */
        @Override
        public void onTick(long millis)
        {
            // Converts the milliseconds left into display seconds. For example, with end_seconds
            // 60, 75000 ms gives 74 seconds, which is above 60, so it shows 14 s to the start.
            // 30000 ms gives 29 s to the end.
            int remainingSeconds = (int) (millis / 1000) - 1;
            if (remainingSeconds > goodInfo.getEnd_seconds())
            {
                remainingSeconds -= goodInfo.getEnd_seconds();
                inStartPhase = true;
            }
            else
                inStartPhase = false;

            // The button shows the buy label only while time remains and stock is left. Its active
            // background also needs saleState to be 1.
            if (remainingSeconds > 0 && goodInfo.getActual_nums() < goodInfo.getProvider_nums())
            {
                actionButton.setText("马上抢");
                if (remainingView != null)
                    remainingView.setVisibility(View.VISIBLE);

                if (CountdownUtils.saleState(goodInfo) == 1)
                {
                    actionButton.setBackgroundResource(R.drawable.btn_click1);
                }
                else
                {
                    actionButton.setBackgroundResource(R.drawable.btn_click3);
                }
            }
            // 不是抢购时间、已过期、售完, 都显示这个
            else
            {
                // Sold out is checked before expired, so an item that sold out in time still shows
                // the sold-out label.
                if (goodInfo.getActual_nums() >= goodInfo.getProvider_nums()) /* 售完 */
                {
                    actionButton.setText("已抢完");
                }
                else
                /* 已过期 */
                {
                    actionButton.setText("已过期");
                }
                // 取消显示剩余时间
                if (remainingView != null)
                    remainingView.setVisibility(View.GONE);

                actionButton.setBackgroundResource(R.drawable.btn_click3);
            }
            // Without a remaining-time view there is nothing to keep updating, so the timer
            // cancels itself after this tick.
            if (remainingView != null)
            {
                remainingView.setText("距" + (this.inStartPhase ? "开始" : "结束") + "还有" + TimeUtils.formatDuration(remainingSeconds));
            }
            else
                this.cancel();
        }

        public int hashCode()
        {
            // Two countdowns count as equal when their remaining-time views have the same hash.
            return remainingView.hashCode();
        }

        public boolean equals(Object other)
        {
            return this.hashCode() == other.hashCode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Hands the activity result to the single sign-on handler for this request code, if there
        // is one, so share logins can complete.
        UMSsoHandler handler = CommonUtils.umengShareService.getConfig().getSsoHandler(requestCode);
        if (handler != null)
        {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void run()
    {
        /* 当前已经实现只有团购商品才需要 */
        if (goodsType == 2)
        {
            GoodsLoader.loadNextPage(this, new RequestParams(preferences).buildGoodsIdParams(goodsId));
        }
    }
}

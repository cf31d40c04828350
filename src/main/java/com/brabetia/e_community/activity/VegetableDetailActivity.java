/*
 * Shows one product passed in through the launching intent (title, image, prices, sales count,
 * pickup shop details and an embedded detail page) and lets the user pick a quantity and either
 * buy now or add to the cart. Both actions post the same cart request through CartRequest, with
 * this activity as its callback. The buyAction field records which button started the request, so
 * onAddCartResult can either open the cart screen or show a toast. canAddToCart blocks a second
 * add-to-cart while one is in flight and is reset on success or error. goods must be loaded from
 * the intent before any view setup reads it.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.CartRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.BitmapUtils;
import com.brabetia.e_community.utils.LoadingHelper;
import com.brabetia.e_community.utils.QuadraticInterpolator;
import com.brabetia.e_community.utils.ShareUtils;
import com.brabetia.e_community.utils.ViewBounds;
import com.brabetia.e_community.view.MyWebViewForScrollView;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class VegetableDetailActivity extends BaseActivity implements ResultCallback {
    Display display;
    int downX;
    ImageView cartAnimView;
    long lastClickTime;
    int downY;
    private CartRequest cartPresenter;
    private ShopPo goods;
    private TextView shopTitleView;
    private MyWebViewForScrollView shopWebView;
    private Bitmap shareBitmap;
    private ImageView topImageView;
    private TextView logisticsRemarkView;
    private TextView hintRemarkView;
    /**
     * Cleared when an add-to-cart request starts and set again in onAddCartResult and onError, so
     * repeated taps on the cart button send one request at a time; the buy-now path does not check
     * it.
     */
    private boolean canAddToCart = true;
    /**
     * Set in btnClick just before each submitPurchase and read again in submitPurchase and
     * onAddCartResult, so it must still hold the value of the request being answered.
     */
    private String buyAction;//0为现在购买，1为加入购物车
    private ImageView shoppingCartIcon;

    EditText quantityEdit;

    /**
     * Responses from CartRequest are treated as strings and the cast hands them straight to
     * onAddCartResult.
     */
    @Override
    public void onSuccess(Object data, int statusCode, String tag) {
        onAddCartResult((String) data, statusCode, tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vegetable_detail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // goods is read from the intent first because the title, initViews and initWebView all
        // dereference it.
        loadShopFromIntent();
        getMenuButton().setImageResource(R.drawable.share);
        setTitleText(goods.getName());
        // Paired with unregisterListener in onDestroy.
        CommonUtils.umengShareService.registerListener(shareListener);
        initViews();
        initWebView();


    }

    private void initViews() {
        cartPresenter = new CartRequest(this);
        cartPresenter.setCallback(this);

        shoppingCartIcon = (ImageView) findViewById(R.id.to_shoppingcat);

        quantityEdit = (EditText) findViewById(R.id.munber);
        // The quantity starts at the product's minimum count, which the minus button also treats
        // as the floor.
        quantityEdit.setText(goods.getMinCount());
        logisticsRemarkView = (TextView) findViewById(R.id.logistics_remark);
        TextView shopTextView = (TextView) findViewById(R.id.logistics_shop);
        TextView addressTextView = (TextView) findViewById(R.id.logistics_address);

        // Pickup shop name and address come from preferences and show empty when never saved.
        shopTextView.setText(preferences.getString("E_COMMUNITY_LIFEHALL_NAME", ""));
        addressTextView.setText(preferences.getString("E_COMMUNITY_LIFEHALL_ADDRESS", ""));

        shopTitleView = (TextView) findViewById(R.id.shop_title);
        shopTitleView.setText(goods.getName());
        hintRemarkView = (TextView) findViewById(R.id.hint_remark_info);

        logisticsRemarkView.setText(goods.getRemark());
        quantityEdit.addTextChangedListener(new VegetableQuantityWatcher(this));
        topImageView = (ImageView) findViewById(R.id.top_image);
        bitmapLoader.display(topImageView, ApiUrls.withSiteRoot(goods.getImage()));

        TextView priceTextView = (TextView) findViewById(R.id.tv_price);
        TextView saleNumberView = (TextView) findViewById(R.id.sale_munber);
        saleNumberView.setText(goods.getSalesCount() + "人已购买");

        // This looks up the same id as logisticsRemarkView, so the check below decides that view's
        // visibility.
        TextView remarkTextView = (TextView) findViewById(R.id.logistics_remark);
        TextView goodsUnitPriceTextView = (TextView) findViewById(R.id.tv_price_discount);
        priceTextView.setText(goods.getPrice() + "元/" + goods.getUnit());
        goodsUnitPriceTextView.setText(goods.getDiscountPrice() + "元/" + goods.getUnit());

        // The remark row is shown only for a non-empty remark; null and empty both hide it.
        if (goods.getRemark() != null && goods.getRemark().length() > 0) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(goods.getRemark());
        } else {
            remarkTextView.setVisibility(View.GONE);
        }

        // weight-based units show an extra hint
        if (goods.getUnit().trim().contains("斤") || goods.getUnit().trim().contains("两") || goods.getUnit().trim().contains("克")) {
            // For any other unit the hint keeps the visibility set in the layout.
            hintRemarkView.setVisibility(View.VISIBLE);
        }
        display = getWindowManager().getDefaultDisplay();//得到屏幕大小

        cartAnimView = (ImageView) findViewById(R.id.moveto_shopping_cart);

        cartAnimView.setOnTouchListener(new VegetableFloatTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewBounds.applyLayout(cartAnimView);
    }

    private void loadShopFromIntent() {
        // The launching intent must carry a parcelable ShopPo under the key "shop".
        Bundle extras = getIntent().getExtras();
        goods = (ShopPo) extras.getParcelable("shop");
    }

    @Override
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Result code 200 is returned whether the screen is closed here or by the back key
                // in onKeyDown.
                setResult(200);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
                break;
            case R.id.base_mune:
                // Shares the product name as both title and text, its share URL, and the top image
                // as currently displayed.
                ShareUtils.shareAll(this, goods.getName(), goods.getName(), goods.getShareUrl(),
                        BitmapUtils.getBitmap(topImageView));
                break;
            case R.id.reduce_ic:
                // Example with minimum count "2": a field showing 3 becomes 2; a field showing 2
                // would drop to 1, below the minimum, so it is reset to 2 with a toast. The
                // minimum count goes through Integer.parseInt, so it has to hold an integer
                // string.
                int currentQuantity = GoodInfo.parseQuantity(quantityEdit.getText().toString());
                if (currentQuantity - 1 < Integer.parseInt(goods.getMinCount())) {
                    quantityEdit.setText(goods.getMinCount());
                    showToast("至少选择" + goods.getMinCount() + goods.getUnit());
                } else {
                    quantityEdit.setText((currentQuantity - 1) + "");
                }
                break;
            case R.id.add_ic:
                int currentQuantity2 = GoodInfo.parseQuantity(quantityEdit.getText().toString());
                // The plus button caps at 1000: 999 becomes 1000, and at 1000 or above the field
                // is set to 1000 with a toast.
                if (currentQuantity2 >= 1000) {
                    quantityEdit.setText("1000");
                    showToast("一次最多选择1000份");
                } else {
                    quantityEdit.setText((currentQuantity2 + 1) + "");
                }
                break;
            case R.id.immediately_buy:
                // A stored user type of "1", which is also the default when none is saved, sends
                // the user to the login screen instead of buying.
                if (preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("1")) {
                    startActivity(new Intent(this, ToLoginActivity.class));
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    buyAction = "0";
                    submitPurchase();
                }
                break;
            case R.id.add_shopping_cart:
                if (preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("1")) {
                    startActivity(new Intent(this, ToLoginActivity.class));
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    buyAction = "1";
                    // While an add-to-cart request is pending the tap is ignored.
                    if (canAddToCart) {
                        submitPurchase();
                    }
                }
                break;
        }
    }

    /**
     * 提交购买数量：加入购物车或立即购买
     */
    public void submitPurchase() {

        // The raw text is what gets sent as num; the parsed value only feeds the lower-bound
        // check, so for example "0" is rejected and the field reset to 1 without any request.
        String quantityText = quantityEdit.getText().toString();
        int purchaseQuantity = GoodInfo.parseQuantity(quantityText);
        if (purchaseQuantity < 1) {
            showToast("购买数量至少为1");
            quantityEdit.setText("1");
            return;
        }
        if (buyAction.equals("1")) {
            // Blocks further cart taps until onAddCartResult or onError clears it.
            canAddToCart = false;
            Display display = this.getWindowManager().getDefaultDisplay();
            // The screen size is stored in the shared CommonUtils fields because playCartAnimation
            // computes its paths from them.
            CommonUtils.MAX_IMAGE_WIDTH = display.getWidth();
            CommonUtils.MAX_IMAGE_HEIGHT = display.getHeight();
            TranslateAnimation tanimation1 = new TranslateAnimation(CommonUtils.MAX_IMAGE_WIDTH / 2, CommonUtils.MAX_IMAGE_WIDTH - 58,
                    0, 0);
            TranslateAnimation tanimation2 = new TranslateAnimation(0, 0, CommonUtils.MAX_IMAGE_HEIGHT - 50,
                    -50);

            playCartAnimation(shoppingCartIcon, tanimation1, tanimation2);
        }
        // Buy-now and add-to-cart send the same Goods/incart request with user type, product id
        // and quantity; they differ only in the loading dialog and in what onAddCartResult does
        // afterwards.
        Map<String, String> bodys2 = new HashMap<>();
        String shoppingCartUrl = ApiUrls.baseUrl() + "Goods/incart";
        bodys2.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
        bodys2.put("gid", goods.getId() + "");
        bodys2.put("num", quantityText);
        if (buyAction.equals("0")) {
            // Any open loading dialog is dismissed first, so only the new one shows while buy-now
            // waits for the reply.
            LoadingDialog.dismiss();
            LoadingDialog.showLoading(this, false, false);
        }
        cartPresenter.addToCart(bodys2);
    }

    private void initWebView() {
        shopWebView = (MyWebViewForScrollView) findViewById(R.id.shop_webviews);
        shopWebView.getSettings().setJavaScriptEnabled(true);
        shopWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        shopWebView.setHorizontalScrollBarEnabled(false);
        shopWebView.setHorizontalScrollbarOverlay(false);
        shopWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Exposes a LoadingHelper to the page's scripts under the name myjavascript, which relies
        // on JavaScript being enabled above.
        shopWebView.addJavascriptInterface(new LoadingHelper(this,
                handler, shopWebView), "myjavascript");
        shopWebView.setWebViewClient(new ShopWebViewClient(this));// WebViewClient
        shopWebView.setWebChromeClient(new VegetableDetailChromeClient(this)); // WebChromeClient
        // The embedded page is the product's own detail URL.
        shopWebView.loadUrl(goods.getDetailUrl());
    }

    /**
     * Moves the icon from the middle of the screen toward the lower right. On a 1080x1920 display
     * x goes from 540 to 1022 and y from 1870 to 935, each over 1000 ms.
     */
    private void playCartAnimation(ImageView iconImageView, TranslateAnimation translateAnimation1, TranslateAnimation translateAnimation2) {
        // Passing false lets each translation keep its own interpolator instead of sharing the
        // set's.
        AnimationSet animationSet = new AnimationSet(false);

        translateAnimation1 = new TranslateAnimation(CommonUtils.MAX_IMAGE_WIDTH / 2, CommonUtils.MAX_IMAGE_WIDTH - 58,
                0, 0);
        translateAnimation1.setDuration(1000);
        // The listener sits on the horizontal move only; both moves last the same 1000 ms, so its
        // callbacks line up with the whole flight.
        translateAnimation1.setAnimationListener(new CartAnimationListener(this, iconImageView));
        translateAnimation2 = new TranslateAnimation(0, 0, CommonUtils.MAX_IMAGE_HEIGHT - 50,
                CommonUtils.MAX_IMAGE_HEIGHT / 2 - 25);
        translateAnimation2.setDuration(1000);
        translateAnimation2.setInterpolator(new QuadraticInterpolator());
        translateAnimation2.setInterpolator(new LinearInterpolator());

        animationSet.addAnimation(translateAnimation1);
        animationSet.addAnimation(translateAnimation2);
        // Keeps the starting transform applied before the animation begins.
        animationSet.setFillBefore(true);
        // The icon is made visible so the animation can be seen.
        iconImageView.setVisibility(View.VISIBLE);
        iconImageView.startAnimation(animationSet);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same result code and slide animation as the back button; every
        // other key goes to the superclass.
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(200);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onDestroy() {
        goods = null;
        // Removes the share listener registered in onCreate.
        CommonUtils.umengShareService.unregisterListener(shareListener);
        super.onDestroy();
    }

    /**
     * Runs on a successful cart request: buy-now opens the cart screen and add-to-cart only shows
     * a toast. Either way the cart button is enabled again.
     */
    public void onAddCartResult(String result, int statusCode, String tag) {
        if (buyAction.equals("0")) {
            startActivity(new Intent(this, MyShopingCartActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            showToast("加入成功");
        }
        canAddToCart = true;
    }

    @Override
    public void onError(String error, int statusCode, String tag) {
        // Errors show nothing; they only re-enable the cart button.
        canAddToCart = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from a share login are routed to the SSO handler registered for that request
        // code; codes with no handler are ignored.
        UMSsoHandler ssoHandler = CommonUtils.umengShareService.getConfig().getSsoHandler(requestCode);
       if(ssoHandler!=null){
           ssoHandler.authorizeCallBack(requestCode,resultCode,data);
       }
    }
}

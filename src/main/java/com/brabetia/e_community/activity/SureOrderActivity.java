/*
 * Shows the order confirmation screen. It takes the selected items from
 * MyShopingCartActivity.cartItems, asks CartRequest for delivery settings, and lets the user pick
 * store pickup or home delivery and a payment source: balance, red packet or cash on delivery.
 * Clicks in btnClick change deliveryMode, paymentType and shippingFeeApplied, then rebuild the
 * payable amount and the deduction labels from the shared string fields totalPrice, redBagAmount,
 * accountBalance, deliveryLimit and shippingFee. Delivery cannot be chosen until the delivery
 * response (what == 2) has filled deliveryLimit and shippingFee. Confirming opens a pay password
 * dialog or a store binding prompt, and the payment result (what == 3) ends in a redirect dialog.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.SureOrderCartAdapter;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.dialog.PayPasswordDialog;
import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.api.CartRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.view.MyListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单 Activity
 *
 * 订单确认页面，选择配送方式（上门自提/送货上门）、
 * 支付方式（余额/红包/货到付款）、填写收货信息等
 */
@SuppressWarnings({"rawtypes", "deprecation"})
public class SureOrderActivity extends BaseActivity implements
        ResultCallback {
    // ==================== 控件声明 ====================
    private MyListViewForScrollView cartListView;          // 购物车商品列表
    private SureOrderCartAdapter cartAdapter;                      // 购物车适配器
    private TextView totalMoneyText;                        // 商品总价
    private ImageView pickupGoodsIcon;                      // 上门自提复选框
    private ImageView accountIcon;                          // 余额账户复选框
    private ImageView hongbaoIcon;                          // 红包复选框
    private ImageView huodaoIcon;                           // 货到付款复选框
    private TextView reduceHongbaoTotalText;               // 红包总额
    private TextView reduceAccountTotalText;                // 余额总额
    private TextView reduceHuodaoText;                      // 货到付款文本（未使用）
    private TextView deliveryScopeText;                     // 配送范围信息
    private TextView deliveryLimitText;                    // 免费配送起送金额
    private TextView shippingFeeText;                      // 配送费
    private TextView reduceHongbaoLabel;                    // 红包抵扣金额
    private TextView reduceAccountLabel;                    // 余额抵扣金额
    private ImageView deliverGoodsIcon;                     // 送货上门复选框
    private TextView pickupRemarkText;                     // 上门自提提示
    private LinearLayout deliverGoodsRemark;                // 送货上门送货时间选择
    private Spinner deliverTimeSpinner;                     // 送达时间选择器
    private TextView surePayMoneyText;                     // 确认支付金额
    EditText sendAddressEdit, sendPhoneEdit, messageEdit;  // 送货地址、手机、留言

    // ==================== 数据成员 ====================
    ProgressDialog progressDialog;                          // 进度对话框
    CartRequest presenter;                                  // 请求处理器
    List<ShopCart> cartItems;                               // 当前结算的购物车商品列表
    List<String> deliverTimes;                             // 送达时间选项列表
    private ArrayAdapter deliverTimeAdapter;               // 送达时间适配器
    // Stays null until a delivery response is parsed. It is only parsed when shippingFeeApplied is
    // true, and that flag is set only after the deliveryLimit null check in the deliver_goods
    // branch.
    String shippingFee;                                     // 运费
    // All four are decimal strings that are parsed again at each use. totalPrice always holds the
    // cart subtotal without shipping, as written by updateTotalPrice, so every caller that needs
    // the fee adds shippingFee itself.
    private String totalPrice, redBagAmount, accountBalance, deliveryLimit;  // 总价、红包、余额、配送限额
    int deliveryMode = 1;                                  // 配送方式：1=自提，2=送货上门
    // Starts at 2 so that it matches initData, which shows the account deduction label with the
    // full subtotal.
    int paymentType = 2;                                   // 支付方式：1=红包，2=余额，3=货到付款
    int sendTimeIndex = 0;                                 // 选中的送达时间下标
    // Read by updateTotalPrice to decide whether the payable amount includes shippingFee.
    boolean shippingFeeApplied = false;                      // 是否已加运费

    // Casts the result to String before passing it on, so CartRequest has to deliver a String for
    // handleResponse to run.
    @Override
    public void onSuccess(Object obj, int what, String msg) {
        // 处理异步请求回调
        handleResponse((String) obj, what, msg);
    }

    // initViews must run before initData, because initData binds the spinner to the deliverTimes
    // list and fills labels through views that initViews creates.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_sure_order);
        setMenuButtonInvisible(true);
        initViews();
        initData();
    }

    @Override
    protected String getDefaultTitle() {
        return "订单确认";
    }

    /**
     * 初始化视图和请求处理器
     */
    private void initViews() {
        // Registering this activity as the callback sends every response back through onSuccess or
        // onError, tagged with a what code: 2 for delivery settings, 3 for payment.
        presenter = new CartRequest(this);
        presenter.setCallback(this);
        deliverTimes = new ArrayList<String>();
        cartItems = new ArrayList<ShopCart>();

        // 初始化各控件
        cartListView = (MyListViewForScrollView) findViewById(R.id.cart_lv);
        totalMoneyText = (TextView) findViewById(R.id.total_money);
        pickupGoodsIcon = (ImageView) findViewById(R.id.pickup_goods_iv);
        accountIcon = (ImageView) findViewById(R.id.user_account);
        hongbaoIcon = (ImageView) findViewById(R.id.user_hongbao);
        huodaoIcon = (ImageView) findViewById(R.id.user_huodao);
        reduceHongbaoTotalText = (TextView) findViewById(R.id.reduce_hongbao_tv);
        reduceAccountTotalText = (TextView) findViewById(R.id.reduce_account_tv);
        reduceHuodaoText = (TextView) findViewById(R.id.reduce_huodao_tv);
        deliveryScopeText = (TextView) findViewById(R.id.delivery_scope_tv);
        deliveryLimitText = (TextView) findViewById(R.id.delivery_limit_tv);
        shippingFeeText = (TextView) findViewById(R.id.shipping_fee_tv);
        reduceHongbaoLabel = (TextView) findViewById(R.id.reduce_hongbao);
        reduceAccountLabel = (TextView) findViewById(R.id.reduce_account);
        deliverGoodsIcon = (ImageView) findViewById(R.id.deliver_goods);
        pickupRemarkText = (TextView) findViewById(R.id.pickup_remark);
        deliverGoodsRemark = (LinearLayout) findViewById(R.id.deliver_goods_remark);
        deliverTimeSpinner = (Spinner) findViewById(R.id.deliver_time);
        surePayMoneyText = (TextView) findViewById(R.id.sure_pay_money);
        sendAddressEdit = (EditText) findViewById(R.id.send_address);
        sendPhoneEdit = (EditText) findViewById(R.id.send_phone);
        messageEdit = (EditText) findViewById(R.id.message);
        // handler is later given to PayPasswordDialog when the user confirms payment.
        handler = new SureOrderHandler(this);

        // 请求配送信息
        presenter.loadDelivery(preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
        // Pre-fills the phone from preferences. For home delivery it must still be at least 7
        // characters after trimming.
        sendPhoneEdit.setText(preferences.getString("E_COMMUNITY_MOBILE", ""));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 初始化时间选择适配器
        deliverTimeAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, deliverTimes);
        // The adapter wraps the deliverTimes list itself, so times added later in handleResponse
        // appear once notifyDataSetChanged is called.
        deliverTimeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        deliverTimeSpinner.setAdapter(deliverTimeAdapter);
        deliverTimeSpinner.setOnItemSelectedListener(new SureOrderSpinnerListener(
                this));

        // 从购物车获取选中的商品
        for (int i = 0; i < MyShopingCartActivity.cartItems.size(); i++) {
            if (MyShopingCartActivity.cartItems.get(i).getIsSelect().equals("1")) {
                cartItems.add(MyShopingCartActivity.cartItems.get(i));
            }
        }

        // 初始化界面
        updateTotalPrice();
        initCartAdapter();
        // Red packet and balance amounts are read as strings with a default of "0". The click
        // branches compare them numerically against the subtotal.
        redBagAmount = preferences.getString("E_COMMUNITY_REDBAG", "0");
        accountBalance = preferences.getString("E_COMMUNITY_AMOUNT", "0");
        reduceHongbaoTotalText.setText("使用红包-余额:￥" + redBagAmount);
        reduceAccountTotalText.setText("使用账户-余额:￥" + accountBalance);
        reduceAccountLabel.setVisibility(View.VISIBLE);
        reduceAccountLabel.setText("(-" + totalPrice + ")");
    }

    /**
     * 初始化购物车适配器
     */
    private void initCartAdapter() {
        cartAdapter = new SureOrderCartAdapter(this, cartItems);
        cartListView.setAdapter(cartAdapter);
    }

    // Dispatches on the clicked view id after the base class has handled the click. Each branch
    // updates the mode fields and the checkbox images together so they stay in sync.
    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public void btnClick(View v) {
        super.btnClick(v);
        switch (v.getId()) {
            // Home delivery needs a non-empty address and a phone of at least 7 trimmed
            // characters. A failed check breaks out before any dialog opens. Pickup skips both
            // checks.
            case R.id.sure_pay_order:
                // 确认支付按钮点击
                if (deliveryMode == 2) {
                    // 送货上门需要填写地址和电话
                    if (sendAddressEdit.getText().toString().trim().length() < 1) {
                        Toast.makeText(this, "请填写详细送货地址", Toast.LENGTH_LONG).show();
                        break;
                    }
                    if (sendPhoneEdit.getText().toString().trim().length() < 7) {
                        Toast.makeText(this, "请填写正确的联系电话", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                // 检查用户是否绑定小区门店
                if (preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("2")) {
                    // 已绑定，显示支付对话框
                    PayPasswordDialog dialog = new PayPasswordDialog(this, handler);
                    dialog.show();
                } else {
                    // 未绑定，提示绑定
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请先去绑定小区门店！")
                            .setPositiveButton("确定", new SureOrderLocationListener(this))
                            .setNegativeButton("取消", new SureOrderCloseListener(this)).create();
                    dialog.show();
                }
                break;
            // Clears shippingFeeApplied before recalculating, so the payable amount falls back to
            // the bare subtotal. Any paymentType other than 2, including 3, goes into the red
            // packet comparisons below. Example: subtotal 30 with red packet 10 shows (-10) on the
            // red packet label and about (-20) on the balance label.
            case R.id.pickup_goods_iv:
                // 选择上门自提
                shippingFeeApplied = false;
                updateTotalPrice();
                // 计算抵扣金额
                if (paymentType == 2) {
                    // 使用余额抵扣
                    reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice)) + ")");
                } else if (Double.parseDouble(redBagAmount) >= Double.parseDouble(totalPrice)) {
                    // 红包足够抵扣
                    accountIcon.setBackgroundResource(R.drawable.checked_false);
                    reduceAccountLabel.setVisibility(View.GONE);
                    reduceHongbaoLabel.setText("(-" + totalPrice + ")");
                } else {
                    // 红包不足，需要余额补充
                    reduceAccountLabel.setVisibility(View.VISIBLE);
                    reduceHongbaoLabel.setText("(-" + redBagAmount + ")");
                    reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) - Float.parseFloat(redBagAmount)) + ")");
                }
                deliveryMode = 1;
                pickupRemarkText.setVisibility(View.VISIBLE);
                deliverGoodsRemark.setVisibility(View.GONE);
                pickupGoodsIcon.setBackgroundResource(R.drawable.checked_true);
                deliverGoodsIcon.setBackgroundResource(R.drawable.checked_false);
                break;
            // deliveryLimit is only assigned while a delivery response is parsed, so this guard
            // stops the Double.parseDouble calls below from running on a null value.
            case R.id.deliver_goods:
                // 选择送货上门
                if (deliveryLimit == null) {
                    Toast.makeText(this, "配送信息加载中，请稍候", Toast.LENGTH_LONG).show();
                    break;
                }
                // Below the free delivery threshold the fee is added. Example: subtotal 30, limit
                // 50, fee 5 gives a payable of 35, a balance label of about (-35), and a notice
                // that 20 more is needed.
                if (Double.parseDouble(totalPrice) < Double.parseDouble(deliveryLimit)) {
                    // 未达到免费配送金额，需要加运费
                    shippingFeeApplied = true;
                    updateTotalPrice();
                    // 重新计算抵扣
                    if (paymentType == 2) {
                        // 余额抵扣
                        reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee)) + ")");
                    } else if (Double.parseDouble(redBagAmount) >= (Double.parseDouble(totalPrice) + Float.parseFloat(shippingFee))) {
                        // 红包足够
                        accountIcon.setBackgroundResource(R.drawable.checked_false);
                        reduceAccountLabel.setVisibility(View.GONE);
                        reduceHongbaoLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee)) + ")");
                    } else {
                        // 红包不足
                        reduceAccountLabel.setVisibility(View.VISIBLE);
                        reduceHongbaoLabel.setText("(-" + redBagAmount + ")");
                        reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals((Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee)) - Float.parseFloat(redBagAmount)) + ")");
                    }
                    shippingFeeText.setText(shippingFee + "元");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The shortfall shown to the user is deliveryLimit minus the subtotal, without
                    // the fee.
                    builder.setMessage("您还需要购买" + CommonUtils.formatTwoDecimals(Float.parseFloat(deliveryLimit) - Float.parseFloat(totalPrice)) + "元货物就可以免费配送！");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定", new SureOrderDismissListener(this));
                    builder.create().show();
                } else {
                    // 达到免费配送金额
                    shippingFeeApplied = false;
                    shippingFeeText.setText("0元");
                }
                deliveryMode = 2;
                deliverGoodsIcon.setBackgroundResource(R.drawable.checked_true);
                pickupGoodsIcon.setBackgroundResource(R.drawable.checked_false);
                deliverGoodsRemark.setVisibility(View.VISIBLE);
                pickupRemarkText.setVisibility(View.GONE);
                break;
            // Selecting the balance unchecks the other two payment icons and puts the whole amount
            // on the balance label. That amount includes shippingFee only while shippingFeeApplied
            // is set, and the red packet label is emptied.
            case R.id.user_account:
                // 选择余额账户支付
                paymentType = 2;
                accountIcon.setBackgroundResource(R.drawable.checked_true);
                hongbaoIcon.setBackgroundResource(R.drawable.checked_false);
                huodaoIcon.setBackgroundResource(R.drawable.checked_false);
                reduceAccountLabel.setVisibility(View.VISIBLE);
                if (shippingFeeApplied) {
                    reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee)) + ")");
                } else {
                    reduceAccountLabel.setText("(-" + totalPrice + ")");
                }
                reduceHongbaoLabel.setText("");
                break;
            // Works as a toggle. If the red packet is already selected, a second tap switches back
            // to balance payment exactly as the user_account branch does. From type 2 or 3, red
            // packet payment is only taken when the packet amount is above zero.
            case R.id.user_hongbao:
                // 选择红包支付
                if (paymentType == 1) {
                    // 切换为余额支付
                    paymentType = 2;
                    accountIcon.setBackgroundResource(R.drawable.checked_true);
                    hongbaoIcon.setBackgroundResource(R.drawable.checked_false);
                    huodaoIcon.setBackgroundResource(R.drawable.checked_false);
                    reduceAccountLabel.setVisibility(View.VISIBLE);
                    if (shippingFeeApplied) {
                        reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee)) + ")");
                    } else {
                        reduceAccountLabel.setText("(-" + totalPrice + ")");
                    }
                    reduceHongbaoLabel.setText("");
                } else if (Double.parseDouble(redBagAmount) > 0) {
                    // 切换为红包支付
                    paymentType = 1;
                    hongbaoIcon.setBackgroundResource(R.drawable.checked_true);
                    if (shippingFeeApplied) {
                        // With shipping applied the red packet must cover the subtotal plus the
                        // fee. Example: packet 50, subtotal 30, fee 5 covers 35, so only the red
                        // packet label is shown.
                        if (Double.parseDouble(redBagAmount) >= (Double.parseDouble(totalPrice) + Float.parseFloat(shippingFee))) {
                            // 红包足够
                            accountIcon.setBackgroundResource(R.drawable.checked_false);
                            reduceAccountLabel.setVisibility(View.GONE);
                            reduceHongbaoLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee)) + ")");
                        } else {
                            // 红包不足
                            reduceAccountLabel.setVisibility(View.VISIBLE);
                            reduceHongbaoLabel.setText("(-" + redBagAmount + ")");
                            // Any shortfall goes to the balance label. Example: packet 20,
                            // subtotal 30, fee 5 leaves about 15 on the balance.
                            reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) + Float.parseFloat(shippingFee) - Float.parseFloat(redBagAmount)) + ")");
                        }
                    } else if (Double.parseDouble(redBagAmount) >= Double.parseDouble(totalPrice)) {
                        // 红包足够
                        accountIcon.setBackgroundResource(R.drawable.checked_false);
                        reduceAccountLabel.setVisibility(View.GONE);
                        reduceHongbaoLabel.setText("(-" + totalPrice + ")");
                    } else {
                        // 红包不足
                        reduceAccountLabel.setVisibility(View.VISIBLE);
                        reduceHongbaoLabel.setText("(-" + redBagAmount + ")");
                        reduceAccountLabel.setText("(-" + CommonUtils.formatTwoDecimals(Float.parseFloat(totalPrice) - Float.parseFloat(redBagAmount)) + ")");
                    }
                } else {
                    // 没有红包
                    Toast.makeText(this, "您没有红包可用", Toast.LENGTH_LONG).show();
                }
                break;
            // Cash on delivery changes only paymentType and the three payment icons. The deduction
            // labels keep their last text.
            case R.id.user_huodao:
                // 选择货到付款
                paymentType = 3;
                accountIcon.setBackgroundResource(R.drawable.checked_false);
                hongbaoIcon.setBackgroundResource(R.drawable.checked_false);
                huodaoIcon.setBackgroundResource(R.drawable.checked_true);
                break;
            default:
                break;
        }
    }

    /**
     * 计算并显示商品总价与支付金额
     */
    public void updateTotalPrice() {
        float total = 0f;

        // 计算商品总金额
        for (int i = 0; i < MyShopingCartActivity.cartItems.size(); i++) {
            if (MyShopingCartActivity.cartItems.get(i).getIsSelect().equals("1")) {
                float price = Float.parseFloat(MyShopingCartActivity.cartItems.get(i).getDiscount());
                float number = Float.parseFloat(MyShopingCartActivity.cartItems.get(i).getNum());
                total += price * number;
            }
        }

        String cartTotalStr = CommonUtils.formatTwoDecimals(total);
        String total2Str;

        // 加上运费
        if (shippingFeeApplied) {
            total2Str = CommonUtils.formatTwoDecimals(total + Float.parseFloat(shippingFee));
        } else {
            total2Str = cartTotalStr;
        }
        totalMoneyText.setText("￥" + cartTotalStr);
        surePayMoneyText.setText("支付金额：￥" + total2Str);
        totalPrice = cartTotalStr;
    }

    /**
     * 显示消息对话框
     */
    public void showMessageDialog(String msg, int requestCode) {
        NoticeDialog dialog = NoticeDialog.showWithCallback(this, "-1", msg, null,
                new SureOrderMainRedirectTask(this, requestCode));
        dialog.show();
    }

    /**
     * 处理异步请求响应
     */
    public void handleResponse(String obj, int what, String msg) {
        Log.i("test", "status==" + msg + "----tag---" + what + "---obj----" + obj);
        if (what == 2) {
            // 配送信息加载成功
            try {
                JSONObject response = new JSONObject(obj);
                JSONArray sendTimes = response.getJSONArray("sendtime");
                // The inner catch drops a failing element and stops the loop, but the times
                // already added stay in the spinner list.
                try {
                    for (int i = 0; i < sendTimes.length(); i++) {
                        deliverTimes.add(sendTimes.getString(i));
                    }
                } catch (Exception e) {
                }
                deliverTimeAdapter.notifyDataSetChanged();
                // A missing delivery_limit, shipping_fee or delivery_scope key throws
                // JSONException and closes the screen. deliveryLimit may already be set when a
                // later key fails.
                deliveryLimit = response.getString("delivery_limit");
                shippingFee = response.getString("shipping_fee");
                deliveryScopeText.setText("(" + response.getString("delivery_scope") + ")");
            } catch (JSONException e) {
                Log.e("test", "delivery info parse failed", e);
                // 配送信息解析失败，同加载失败一样关闭页面
                finish();
                return;
            }
            // Outside the try, so it runs once parsing has succeeded and then shows the loaded
            // deliveryLimit.
            deliveryLimitText.setText("小贴士：免费配送的最低交易金额为：￥：" + deliveryLimit);
        } else if (what == 3) {
            // 订单支付成功
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The success text depends on deliveryMode: 1 tells the user to collect at the store,
            // and any other value promises home delivery.
            if (deliveryMode == 1) {
                showMessageDialog("支付成功！请您及时到小区小区门店提取商品。", 1);
            } else {
                showMessageDialog("支付成功！我们将于第二天在您指定时间内送货上门。", 1);
            }
        }
    }

    @Override
    public void onError(String error, int what, String status) {
        Log.i("test", "status==" + status + "----tag---" + what + "---error----" + error);
        if (what == 2) {
            // 配送信息加载失败
            finish();
        } else if (what == 3) {
            // 订单支付失败
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // A status of "0" is treated as a network failure and shows a fixed message. Any other
            // status shows the error text from the request. The two cases use different button
            // listeners.
            if (status.equals("0")) {
                // 网络错误
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("下单失败！网络不给力！");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new SureOrderDialogListener(this));
                builder.create().show();
            } else {
                // 其他错误
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(error);
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new SureOrderCancelListener(this));
                builder.create().show();
            }
        }
    }
}

/*
 * Shows the user's shopping cart and lets them select items, see the running total and go on to
 * order confirmation. initViews creates a CartRequest whose results come back through onSuccess
 * into handleResponse: response code 1 rebuilds the item list and binds a new adapter, code 5
 * removes the item at selectedIndex. Selection lives in each item's isSelect string ("1" or "0");
 * applySelectAll writes it to every item, and updateTotalPrice reads it back to sum the total and
 * set the select-all icon. A successful return from the order screen clears the list and repeats
 * the whole load.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.CartAdapter;
import com.brabetia.e_community.api.CartRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.config.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已保存商品列表数据
 * 
 */
public class MyShopingCartActivity extends BaseActivity implements ResultCallback {

	private ListView cartListView;
	private ImageButton checkAllButton;
	/**
	 * Mirrors the select-all icon; the icon toggles it, and updateTotalPrice recomputes it from
	 * the items after every change.
	 */
	private boolean allChecked = false;
	private TextView totalPriceView;
	private Button commitButton;
	/**
	 * Public and static, so other classes can reach the same list; initViews replaces it with a
	 * new empty list on every (re)load.
	 */
	public static List<ShopCart> cartItems;
	private CartAdapter cartAdapter;
	private Handler cartHandler;

    CartRequest cartLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_shoping_cart);
		hideHeaderViews(true);

		initViews();
	}
    @Override
    public void onSuccess(Object result, int what, String retcode) {
        handleResponse((String)result,what,retcode);
    }
	
	@Override
	protected void initHandler() {
		cartHandler = new CartHandler(this);
	}

	/**
	 * Called after every successful list load, so each reload gets a new adapter; cartHandler is
	 * passed in so the rows can report changes back to this activity.
	 */
	private void bindAdapter() {
		cartAdapter = new CartAdapter(this, cartItems, cartHandler);
		cartListView.setAdapter(cartAdapter);
		cartListView.setVerticalScrollBarEnabled(false);
	}
	
	private void initViews() {
        cartLoader = new CartRequest(this);
        cartLoader.setCallback(this);
		cartListView = (ListView) findViewById(R.id.shoping_cart_lv);
		checkAllButton = (ImageButton) findViewById(R.id.checked_ic_all);
		commitButton = (Button) findViewById(R.id.cart_commit_order);
		commitButton.setText("");
		totalPriceView = (TextView) findViewById(R.id.cart_total_price);
		totalPriceView.setText("");
		cartItems = new ArrayList<ShopCart>();
        // The user type preference defaults to "1" when it is missing; the answer arrives
        // asynchronously through onSuccess.
        cartLoader.loadCarts(preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
	}

	@Override
	public void btnClick(View view) {
		super.btnClick(view);
		int order_menu_defauit = 2;
		boolean isSelected = false;
		// 点击事件
		switch (view.getId()) {
		case R.id.btn_back:
			this.finish();
			this.overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_rigth);
			break;
		case R.id.base_mune:
			Intent intent = new Intent(MyShopingCartActivity.this,
					MainFragmentActivity.class);
			intent.putExtra("", order_menu_defauit);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
			finish();
			break;
		// The flag flips first and the icon follows it, then applySelectAll copies the new flag
		// into every item and recomputes the total.
		case R.id.checked_ic_all:
			// 判断是否全选
			if (allChecked) {
				allChecked = false;
				checkAllButton.setBackgroundResource(R.drawable.checked_false);
			} else {
				allChecked = true;
				checkAllButton.setBackgroundResource(R.drawable.checked_true);
			}
			applySelectAll();
			break;
		case R.id.cart_commit_order:

			// Ordering needs at least one selected item; the loop stops at the first item marked
			// "1".
			for (int i = 0; i < cartItems.size(); i++) {
				if (cartItems.get(i).getIsSelect().equals("1")) {
					isSelected = true;
					break;
				}
			}
			
			if (!isSelected) {
				Toast.makeText(this, "请先勾选需要购买的商品", Toast.LENGTH_LONG).show();
			} else {
				// 确认订单
				Intent confirmOrder = new Intent(this, SureOrderActivity.class);
				// Request code 110 is matched in onActivityResult, where result code 200 triggers
				// a full reload.
				startActivityForResult(confirmOrder, 110);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;

		default:
			break;
		}
	}

	// 计算选中商品的总价并更新全选状态
	public void updateTotalPrice() {
		// Starts as true, so an empty cart leaves the select-all icon checked and the total at
		// zero.
		boolean isAllChecked = true;
		float totalPrice=0;
		// 遍历计算
		for (int i = 0; i < cartItems.size(); i++) {
			if (cartItems.get(i).getIsSelect().equals("1")) {
				// The discount field is used as the unit price: items with discount "2.5" × num
				// "3" and discount "4" × num "1" give 11.5 before formatting, and one unselected
				// item clears the select-all state.
				float oldPrice = Float.parseFloat(cartItems.get(i).getDiscount());
				totalPrice += Float.parseFloat(cartItems.get(i).getNum())*oldPrice; 
			} else {
				isAllChecked = false;
			}
		}
		// 判断是否全选
		if (isAllChecked == false) {
			allChecked = false;
			checkAllButton.setBackgroundResource(R.drawable.checked_false);
		} else {
			allChecked = true;
			checkAllButton.setBackgroundResource(R.drawable.checked_true);
		}

		String totalText = CommonUtils.formatTwoDecimals(totalPrice);
		if (totalText.equals(".00")) {
			totalPriceView.setText("" + totalText);
		} else {
			totalPriceView.setText("" + totalText);
		}
	}

	// 商品的全选
	public void applySelectAll() {
		// Every item gets the same value, so the per-item choices are overwritten and not merged.
		for (int i = 0; i < cartItems.size(); i++) {
			if (allChecked) {
				cartItems.get(i).setIsSelect("1");
			} else {
				cartItems.get(i).setIsSelect("0");
			}
		}
		// The adapter exists only after the first successful load, so select-all tapped earlier
		// only updates the data and the total.
		if (cartAdapter != null) {
			cartAdapter.notifyDataSetChanged();
		}
		updateTotalPrice();
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the result code the confirmation screen returns on success; the old rows are
		// cleared before the reload so stale items do not stay on screen while it runs.
		if (requestCode == 110 && resultCode == 200) {
			cartItems.clear();
			cartAdapter.notifyDataSetChanged();
			initViews();
			initHandler();
		}
	}
    /**
     * Response code 5 removes the item at this index, so it must hold a valid position before a
     * delete response arrives.
     */
    int selectedIndex=-1;
    public void handleResponse(String result, int what, String retcode) {
        if (what == 1) {
            // Cleared before parsing, so repeated loads do not duplicate items; if the JSON fails
            // to parse, the list stays empty.
            cartItems.clear();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The red packet and amount values are stored in preferences so later screens can
                // read them.
                SharedPreferences.Editor editor = this.preferences.edit();
                editor.putString("E_COMMUNITY_REDBAG", jsonObject.get("redbag").toString());
                editor.putString("E_COMMUNITY_AMOUNT", jsonObject.get("amount").toString());
                editor.commit();
                JSONArray jsonArray = new JSONArray(jsonObject.get("goods").toString());
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject JO = new JSONObject(jsonArray.get(i).toString());
                    ShopCart sc = new ShopCart();
                    sc.setGid(JO.getString(""));
                    sc.setTitle(JO.getString("name"));
                    sc.setPrice(JO.getString("price"));
                    sc.setDiscount(JO.getString("discount"));
                    sc.setPicture(JO.getString("picture"));
                    sc.setUnit(JO.getString("unit"));
                    sc.setUnitNum(JO.getString("unit_num"));
                    sc.setTotal(JO.getString("total"));
                    sc.setCartOrderId(JO.getString(""));
                    sc.setNum(JO.getString("num"));
                    // Every freshly loaded item starts unselected, whatever was selected before
                    // the reload.
                    sc.setIsSelect("0");
                    cartItems.add(sc);
                }
                bindAdapter();
            } catch (JSONException e) {
            }
        } else if (what == 5) {
            cartItems.remove(selectedIndex);//删除操作
            // After the removal the list is refreshed and the total recomputed, because the
            // removed item may have been selected.
            if (cartAdapter != null) {
                cartAdapter.notifyDataSetChanged();
            }updateTotalPrice();
        }
    }

    @Override
    public void onError(String errMsg, int what, String retcode) {

    }
}

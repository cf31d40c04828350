/*
 * Tests the goods detail page. The goods helper builds the ShopPo intent a category list hands on,
 * and the tests drive the quantity buttons, add-to-cart and buy-now. Cart additions are checked by
 * building the cart screen from its started intent and reading the static
 * MyShopingCartActivity.cartItems. Quantity rules are checked through toasts and the text of the
 * number field, first as a guest and then logged in.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.bean.ShopCart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class VegetableDetailActivityTest extends AppTestCase {

    /** The goods as a category list hands them on. */
    static Intent goods(String gid, String name, String unit) {
        ShopPo goods = new ShopPo();
        goods.setGid(gid);
        goods.setName(name);
        goods.setUnit(unit);
        goods.setUnitNum("1");
        goods.setPicture("Static/Uploads/goods/" + gid + ".png");
        goods.setBigPicture("Static/Uploads/goods/" + gid + "b.png");
        goods.setNums("0");
        // The discount is the price the page shows, so the screen reads 25.00 per unit rather than
        // 30.00.
        goods.setPrice("30.00");
        goods.setDiscount("25.00");
        goods.setLogistics("次日到店");
        goods.setUrl("http://www.mall.example/wap.php/Seller/seller_goods_detail/goods_id/" + gid);
        return new Intent().putExtra("shop", goods);
    }

    /** The chosen number goes into the member's cart on the server; buy now adds and opens the cart. */
    @Test
    public void addToCartAndBuyNow() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        VegetableDetailActivity page = Robolectric.buildActivity(VegetableDetailActivity.class, goods("107", "夏威夷果", "袋")).setup().get();
        assertTrue(screenText(page).contains("25.00元/袋"));
        // Starting from 1, two presses of add give 3. Add to cart and then buy now each add those
        // 3, so the cart line for goods 107 ends at 6.
        page.findViewById(R.id.add_ic).performClick();
        page.findViewById(R.id.add_ic).performClick();
        page.findViewById(R.id.add_shopping_cart).performClick();
        waitFor("added", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.immediately_buy).performClick();
        // Buy now adds to the cart before starting the cart screen, so the wait checks that the
        // next started activity is that screen before taking it.
        waitFor("cart opened", () -> shadowOf(page).peekNextStartedActivity() != null
                && shadowOf(page).peekNextStartedActivity().getComponent().getClassName().equals(MyShopingCartActivity.class.getName()));
        Intent cart = shadowOf(page).getNextStartedActivity();
        // The cart screen is built only so that it loads the member's cart into cartItems.
        Robolectric.buildActivity(MyShopingCartActivity.class, cart).setup();
        waitFor("cart lines", () -> MyShopingCartActivity.cartItems.stream().anyMatch(c -> c.getGid().equals("107")));
        ShopCart line = MyShopingCartActivity.cartItems.stream().filter(c -> c.getGid().equals("107")).findFirst().get();
        assertEquals("6", line.getNum());
    }

    /** The number stays between the goods' minimum and 1000, and a guest is sent to log in. */
    @Test
    public void quantityRules() {
        VegetableDetailActivity page = Robolectric.buildActivity(VegetableDetailActivity.class, goods("108", "碧根果", "袋")).setup().get();
        EditText number = (EditText) page.findViewById(R.id.munber);
        // Pressing reduce at the minimum is refused with a toast.
        page.findViewById(R.id.reduce_ic).performClick();
        assertEquals("至少选择1袋", ShadowToast.getTextOfLatestToast());
        number.setText("1000");
        page.findViewById(R.id.add_ic).performClick();
        assertEquals("一次最多选择1000份", ShadowToast.getTextOfLatestToast());
        // At 1000, pressing add leaves the number unchanged.
        assertEquals("1000", number.getText().toString());
        page.findViewById(R.id.add_shopping_cart).performClick();
        // As a guest, add to cart starts the login screen instead of adding anything.
        assertEquals(ToLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        number.setText("0");
        page.findViewById(R.id.add_shopping_cart).performClick();
        assertEquals("购买数量至少为1", ShadowToast.getTextOfLatestToast());
        // A zero is refused, and the field is reset to 1.
        assertEquals("1", number.getText().toString());
    }
}

/*
 * Walks through the home page from the app's welcome screen. It logs in, clears AppState's cached
 * adverts and home data, and waits for the welcome screen to load them again. It then enters the
 * main screen and checks the shortcuts, the recommended goods and a goods picture. Next it clicks
 * an advert, the first goods tile, the first shop and the seckill shortcut, checking that each
 * starts the expected screen with its extras. Last, it opens the seckill list and waits until its
 * goods appear.
 */
package com.brabetia.e_community.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.ClassifyVegetableActivity;
import com.brabetia.e_community.activity.MainFragmentActivity;
import com.brabetia.e_community.activity.SellersInfo;
import com.brabetia.e_community.activity.VegetableDetailActivity;
import com.brabetia.e_community.activity.WebViewActivity;
import com.brabetia.e_community.activity.WelcomeActivity;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppTestCase {

    /** From the app's start: the shortcuts, recommended goods and shops show, and adverts, goods, shops and shortcuts open their screens. */
    @Test
    public void homePage() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        AppState.names.clear(); // an earlier start's, kept in the process
        // Cleared for the same reason as the names, so the wait below can only pass on data loaded
        // by this start.
        AppState.indexResult = null;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("adverts and home data", () -> AppState.names.size() > 0 && AppState.indexResult != null
                && loginPrefs().contains("E_COMMUNITY_PUSH_HOME_AD_URL0"));
        welcome.findViewById(R.id.button_in).performClick();
        // Built from the intent that the welcome button started, so the main screen receives
        // exactly what the app would hand it.
        MainFragmentActivity<?> main = Robolectric.buildActivity(MainFragmentActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
        // The home page is picked out of the main screen's fragments by its type.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        waitFor("recommended goods' details", () -> home.shops != null && home.shops.size() == 6);
        String text = screenText(main);
        // Passing the whole screen text as the message shows what was actually displayed when the
        // check fails.
        assertTrue(text, text.contains("团购\n邻居一起买") && text.contains("西红柿\n￥3.80/斤\n80人已购买"));
        GridView grid = (GridView) main.findViewById(R.id.main_home_gridview);
        ImageView picture = (ImageView) grid.getChildAt(0).findViewById(R.id.buying_ib);
        waitFor("the goods' picture from the server", () -> picture.getDrawable() != null);

        main.findViewById(R.id.imgView).performClick();
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), advert.getComponent().getClassName());
        assertTrue(advert.getStringExtra("url").contains("Seller/seller_goods_detail/goods_id/"));

        // Position 0 is the tomato tile whose text was checked above, so the detail screen must
        // carry that goods item as its shop extra.
        grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(VegetableDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("西红柿", ((ShopPo) goods.getParcelableExtra("shop")).getName());

        AdapterView<?> shops = (AdapterView<?>) main.findViewById(R.id.main_gallery_sale_select);
        shops.performItemClick(null, 0, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(SellersInfo.class.getName(), shop.getComponent().getClassName());

        // the shortcuts wait for the promotion menus; seckill opens the fourth, which lists the seckill goods
        Intent[] opened = new Intent[1];
        // The click sits inside the wait so it is repeated until it starts the seckill list. A
        // one-element array carries the intent out, because the lambda can only capture
        // effectively final locals.
        waitFor("seckill shortcut", () -> {
            main.findViewById(R.id.secKill_ib).performClick();
            opened[0] = shadowOf(main).getNextStartedActivity();
            return opened[0] != null && opened[0].getComponent().getClassName().equals(ClassifyVegetableActivity.class.getName());
        });
        Intent seckill = opened[0];
        assertEquals("秒杀", seckill.getStringExtra("title"));
        // Only the one promotion menu is passed on, so the list holds exactly one entry.
        assertEquals(1, seckill.getParcelableArrayListExtra("select_mune").size());
        ClassifyVegetableActivity deals = Robolectric.buildActivity(ClassifyVegetableActivity.class, seckill).setup().get();
        waitFor("the seckill goods", () -> screenText(deals).contains("一元秒杀纸巾"));
    }
}

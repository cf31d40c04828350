/*
 * Checks the goods-by-category screen. It covers reaching it from the shop tab, opening a goods
 * page from it, paging when the end of a full page is reached, filling the fifth sub-tab, and the
 * warning when no sub-categories exist. The screen takes a title, a parent id in "mune_id" and a
 * sub-category list in "select_mune". Each sub-tab keeps its own goods list field, which stays
 * null until that tab is loaded.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.bean.ShopPo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ClassifyVegetableActivityTest extends AppTestCase {

    /** The shop tab lists the categories; a row opens its goods, and a row there opens the goods' page. */
    @Test
    public void shopCategoryToGoods() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        MainFragmentActivity<?> main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.cd3).performClick();
        waitFor("categories", () -> screenText(main).contains("粮油副食"));
        assertTrue(screenText(main).contains("米面"));
        ListView rows = (ListView) main.findViewById(R.id.main_home_listview);
        // The item click needs only a position; the started intent carries the chosen category's
        // name as its title.
        rows.performItemClick(null, 1, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("粮油副食", open.getStringExtra("title"));
        ClassifyVegetableActivity list = Robolectric.buildActivity(ClassifyVegetableActivity.class, open).setup().get();
        waitFor("goods", () -> screenText(list).contains("东北大米"));
        ListView goods = (ListView) list.findViewById(R.id.second_lv);
        goods.performItemClick(null, 0, 0);
        // The goods page receives the chosen goods as the Parcelable extra "shop".
        ShopPo shop = shadowOf(list).getNextStartedActivity().getParcelableExtra("shop");
        assertEquals("东北大米", shop.getName());
    }

    /** A full page of ten brings the next on scrolling to its end; the fifth tab fills its own list. */
    @Test
    public void pagingAndFifthTab() {
        // Five sub-categories with ids "41" to "45" and names "tab1" to "tab5" give five tabs
        // under parent "4".
        ArrayList<Category> subs = new ArrayList<Category>();
        for (int i = 1; i <= 5; i++) {
            Category c = new Category();
            c.setId("4" + i);
            c.setName("tab" + i);
            subs.add(c);
        }
        Intent open = new Intent().putExtra("title", "休闲零食").putExtra("mune_id", "4").putExtra("select_mune", subs);
        ClassifyVegetableActivity list = Robolectric.buildActivity(ClassifyVegetableActivity.class, open).setup().get();
        waitFor("first page", () -> list.firstGoods != null);
        ListView first = (ListView) list.pageViews.get(0).findViewById(R.id.second_lv);
        // The first page holds ten goods, a full page, so scrolling to its end may ask for more.
        assertEquals(10, list.firstGoods.size());
        // Selecting the last row (index 9) and idling puts the list at its end before the idle
        // scroll state is reported to the screen's listener.
        first.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(first, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds one item: 10 + 1 = 11.
        waitFor("second page", () -> list.firstGoods.size() == 11);
        list.findViewById(R.id.btn5).performClick();
        waitFor("fifth tab", () -> list.fifthGoods != null);
        assertEquals("燕麦片", list.fifthGoods.get(0).getName());
        // The fourth tab was never chosen, so its list is still null.
        assertTrue(list.fourthGoods == null);
    }

    @Test
    public void noSubCategories() {
        Intent open = new Intent().putExtra("title", "空").putExtra("mune_id", "9").putExtra("select_mune", new ArrayList<Category>());
        Robolectric.buildActivity(ClassifyVegetableActivity.class, open).setup();
        // An empty sub-category list gives this toast during setup, before any request.
        assertEquals("暂时没有该类商品，快来给点建议吧！", ShadowToast.getTextOfLatestToast());
    }
}

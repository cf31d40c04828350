/*
 * Opens the life-hall list with flagRemark 2, taps the first store, and builds the web page screen
 * from the started intent. It checks that the only text shown is the store's str1. It also checks
 * that the loaded URL carries the store id, the stored login token and the user type. Finally,
 * sharing from the menu with a preset 200 result must show the success toast.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends AppTestCase {

    /** A store of the life-hall list opens its page in the app, for the logged-in member; sharing it reports the outcome. */
    @Test
    public void openAStorePageAndShareIt() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MerchantsAndLifeHallActivity.class).putExtra("flagRemark", 2);
        MerchantsAndLifeHallActivity halls = Robolectric.buildActivity(MerchantsAndLifeHallActivity.class, open).setup().get();
        waitFor("the stores", () -> halls.items.size() > 0);
        ((GridView) halls.findViewById(R.id.gv_content)).performItemClick(null, 0, 0);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(halls).getNextStartedActivity()).setup().get();
        System.out.println("web page screen:\n" + screenText(page));
        // The whole screen text is the store's str1 plus a newline, so no other text is drawn.
        assertEquals(halls.items.get(0).getStr1() + "\n", screenText(page));
        String url = shadowOf((WebView) page.findViewById(R.id.myweb2)).getLastLoadedUrl();
        System.out.println("web page loads " + url);
        assertEquals("http://www.mall.example/wap.php/Lifehall/lifehall_info/lifehall_id/" + halls.items.get(0).getId()
                + "/from/ANDROID/token/" + loginPrefs().getString("E_COMMUNITY_TOKEN", "") + "/user_type/2", url);
        UMSocialService.setNextShareResult(200);
        page.getMenuButton().performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

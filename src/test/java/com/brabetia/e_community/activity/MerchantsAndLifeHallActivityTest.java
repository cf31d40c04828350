/*
 * Opens the halls and partners list twice, with different flagRemark values. Each time it checks
 * the names in its grid and the WebViewActivity intent that a tapped cell starts. open waits until
 * the activity's items have loaded. names joins the text of each adapter view, and each name ends
 * with a newline, as the expected strings show. tap fires the grid's item click and checks the
 * target before returning the intent.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Community life halls, as the More tab opens them (flagRemark 2), and partners (flagRemark 1), each opening its page. */
public class MerchantsAndLifeHallActivityTest extends AppTestCase {

    @Test
    public void lifeHallsOfMyCityAndPartnersOpenTheirPages() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        MerchantsAndLifeHallActivity halls = open(2);
        assertEquals("南山花园门店\n福田中心门店\n", names(halls)); // the halls of the member's agent only
        Intent page = tap(halls, 0);
        // The url ends with the id of the hall that was tapped, 9 for the first cell.
        assertTrue(page.getStringExtra("url").endsWith("wap.php/Lifehall/lifehall_info/lifehall_id/9"));
        assertEquals("南山花园门店", page.getStringExtra("title"));

        MerchantsAndLifeHallActivity partners = open(1);
        assertEquals("社区快递站\n便民药房\n", names(partners));
        assertTrue(tap(partners, 1).getStringExtra("url").endsWith("wap.php/Partner/partner_info/partner_id/2"));
    }

    private static MerchantsAndLifeHallActivity open(int flag) {
        Intent intent = new Intent().putExtra("flagRemark", flag);
        MerchantsAndLifeHallActivity activity = Robolectric.buildActivity(MerchantsAndLifeHallActivity.class, intent).setup().get();
        // Without this wait the adapter could still be empty, and names would return an empty
        // string.
        waitFor("the list", () -> !activity.items.isEmpty());
        return activity;
    }

    private static GridView grid(MerchantsAndLifeHallActivity activity) {
        return (GridView) activity.findViewById(R.id.gv_content);
    }

    private static String names(MerchantsAndLifeHallActivity activity) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid(activity).getAdapter().getCount(); i++)
            names.append(viewText(grid(activity).getAdapter().getView(i, null, grid(activity))));
        return names.toString();
    }

    private static Intent tap(MerchantsAndLifeHallActivity activity, int position) {
        // With a null view, performItemClick calls the grid's item-click listener directly,
        // passing the position as both position and id.
        grid(activity).performItemClick(null, position, position);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}

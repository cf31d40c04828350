/*
 * Covers the goods search screen. open logs in and waits for the hot tags; the tests then search
 * by typing, by voice and by tag. They check the result list, the page opened for a result, the
 * no-result view and the empty-keyword toast, with flags on the activity marking when tags and
 * results have arrived.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopPo;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchShopingActivityTest extends AppTestCase {

    static SearchShopingActivity open() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        SearchShopingActivity search = Robolectric.buildActivity(SearchShopingActivity.class).setup().get();
        waitFor("hot tags", () -> search.tagsLoaded);
        return search;
    }

    /** A typed word lists the goods that hold it, and a result opens the goods' page. */
    @Test
    public void typedSearch() {
        SearchShopingActivity search = open();
        assertTrue(screenText(search).contains("西红柿"));
        search.searchInput.setText("苹果");
        search.findViewById(R.id.search).performClick();
        waitFor("results", () -> search.resultsLoaded);
        ListView results = (ListView) search.findViewById(R.id.search_listview);
        assertEquals(1, results.getAdapter().getCount());
        assertTrue(screenText(search).contains("红富士苹果"));
        // A null view is enough here: the click position picks the first result, whose goods
        // arrive as the parcelable "shop" extra.
        results.performItemClick(null, 0, 0);
        ShopPo goods = shadowOf(search).getNextStartedActivity().getParcelableExtra("shop");
        assertEquals("红富士苹果", goods.getName());
    }

    /** The words heard fill the field; a hot tag searches at once; a word that matches nothing shows the no-result view. */
    @Test
    public void voiceTagsAndNoResult() {
        SearchShopingActivity search = open();
        // The recognizer is primed with the words it will hear, and the voice button is expected
        // to fill the field with them.
        SpeechRecognizer.hearNext("香蕉");
        search.findViewById(R.id.search_voice).performClick();
        waitFor("heard", () -> search.searchInput.getText().toString().equals("香蕉"));

        GridView tags = (GridView) search.findViewById(R.id.search_tag);
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.tv).performClick();
        waitFor("tag results", () -> search.resultsLoaded);
        // The first result must bear exactly the word that is in the field after the tag tap.
        assertEquals(search.searchInput.getText().toString(), search.searchResults.get(0).getName());

        // The flag is reset so the wait below sees only this search's answer, not the previous
        // one.
        search.resultsLoaded = false;
        search.searchInput.setText("榴莲");
        search.findViewById(R.id.search).performClick();
        waitFor("no result", () -> search.resultsLoaded);
        assertEquals(View.VISIBLE, search.findViewById(R.id.unresult).getVisibility());
    }

    /**
     * Input of only spaces is treated as no keyword, and a toast asks for one.
     */
    @Test
    public void emptyKeyword() {
        SearchShopingActivity search = open();
        ((EditText) search.findViewById(R.id.searchCondition)).setText("  ");
        search.findViewById(R.id.search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises the picture picker's grid. The "size" extra caps how many pictures may be picked, grid
 * item clicks toggle a pick on and off, and sending returns the picked positions in pick order. A
 * second test drives the scroll callbacks by hand to check that the next page is fetched only
 * once.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScaleImageFromSdcardActivityTest extends AppTestCase {

    @Test
    public void pickPicturesFromTheGalleryGridUpToTheLimit() {
        // Three gallery pictures fit in one page, so the adapter count settles at 3.
        PhoneProviders.gallery(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleImageFromSdcardActivity.class).putExtra("size", 2);
        ScaleImageFromSdcardActivity picker = Robolectric.buildActivity(ScaleImageFromSdcardActivity.class, intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        waitFor("thumbnails", () -> grid.getAdapter().getCount() == 3);

        View cell = grid.getAdapter().getView(2, null, grid);
        // The same cell view is passed each time; the position argument decides which picture is
        // toggled.
        grid.performItemClick(cell, 2, 2);
        grid.performItemClick(cell, 0, 0);
        assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.AdapterGridItemTwoImage).getVisibility());
        // With 2 and 0 already picked, a third pick hits the limit of 2 and only shows a toast.
        grid.performItemClick(cell, 1, 1);
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        grid.performItemClick(cell, 0, 0); // at the limit a picked picture is put back, and picked again
        assertEquals(1, picker.adapter.getSelectedItems().size());
        grid.performItemClick(cell, 0, 0);

        picker.findViewById(R.id.btn_send_picture).performClick();
        assertEquals(200, shadowOf(picker).getResultCode());
        // Picture 0 was put back and picked again after 2, so the result lists 2 before 0.
        assertArrayEquals(new Object[] { 2, 0 }, (Object[]) shadowOf(picker).getResultIntent().getExtras().get("selectPicture"));
        assertEquals(PhoneProviders.pictures.get(2), ScaleImageFromSdcardActivity.imagePathMap.get(2));
    }

    /** Past the first 30 pictures the next page loads once, though the grid comes to rest again meanwhile. */
    @Test
    public void theNextPageLoadsOnce() throws InterruptedException {
        // 31 pictures exceed a page of 30, so canLoadMore stays true after the first page.
        PhoneProviders.gallery(31);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScaleImageFromSdcardActivity.class).putExtra("size", 2);
        ScaleImageFromSdcardActivity picker = Robolectric.buildActivity(ScaleImageFromSdcardActivity.class, intent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        waitFor("first page", () -> grid.getAdapter().getCount() == 30 && picker.canLoadMore);
        // First visible 0, with 30 visible out of 30 in total, puts the last cell on screen; the
        // idle state that follows asks for more.
        picker.onScroll(grid, 0, 30, 30);
        picker.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Joining the load thread lets its work finish before the looper runs the task it posted.
        picker.loadThread.join();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the next page's first picture
        // This second idle comes after the grid has data again; page staying at 2 shows that no
        // further load began.
        picker.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, picker.page);
    }
}

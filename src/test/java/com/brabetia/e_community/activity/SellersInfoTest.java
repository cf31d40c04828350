/*
 * Drives the merchant detail screen under Robolectric. Each test opens the screen for a merchant
 * id through open, which waits for the asynchronous loads that fill sellerInfo and commentList,
 * and then reads rows built by row from the comment adapter. The rating test hands the started
 * SellerComment screen its intent and submits it. It then feeds that screen's result code back
 * through receiveResult so the merchant page reloads its comments. Reply and like tests fill the
 * shared input through send, or tap a row's buttons, and then poll toasts and a freshly built last
 * row.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A merchant's page, all its goods, rating it, replying to and liking comments. */
public class SellersInfoTest extends AppTestCase {

    @Test
    public void merchantPageShowsInfoGoodsIntroAndComments() {
        SellersInfo info = open(1);
        // Goods and comments arrive separately, and open waits only for the merchant and comments.
        // Both lists are therefore awaited here before the screen text is read.
        waitFor("goods and comments", () -> !info.goodsList.isEmpty() && !info.commentList.isEmpty());
        String page = screenText(info);
        assertTrue(page, page.contains("南山农家菜") && page.contains("0755-81110001") && page.contains("08:00-22:00")
                && page.contains("南山区科技路3号"));
        GridView goods = (GridView) info.findViewById(R.id.seller_info_goods);
        // The first goods cell is built straight from the adapter with a null convertView, so the
        // check does not depend on the grid's own layout.
        assertTrue(viewText(goods.getAdapter().getView(0, null, goods)).contains("本地菜心"));
        // The introduction is loaded as HTML data rather than a URL, so it is read from the
        // shadow's last loadDataWithBaseURL call.
        assertEquals("<p>家常小炒</p>", shadowOf((WebView) info.findViewById(R.id.seller_info_web)).getLastLoadDataWithBaseURL().data);
        // The seeded comment is the last row, because newer comments come first; the rating test
        // finds its own new comment at index 0.
        String seeded = viewText(row(info, info.commentList.size() - 1));
        assertTrue(seeded, seeded.contains("小李") && seeded.contains("菜很新鲜，分量足") && seeded.contains("老王 :同感"));
    }

    @Test
    public void allGoodsOfTheMerchant() {
        SellersInfo info = open(3);
        waitFor("goods", () -> !info.goodsList.isEmpty());
        // The more button starts SellersGoodsShow, and its intent is built into a real activity so
        // the full grid can be compared with the page's goodsList.
        info.findViewById(R.id.seller_info_more).performClick();
        SellersGoodsShow all = Robolectric.buildActivity(SellersGoodsShow.class, shadowOf(info).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) all.findViewById(R.id.sellers_goods_gridview);
        assertEquals(info.goodsList.size(), grid.getAdapter().getCount());
        assertTrue(viewText(grid.getAdapter().getView(0, null, grid)).contains(info.goodsList.get(0).getGoods_name()));
    }

    /** The rating comes back from the server as the newest comment, with the overall score the user gave. */
    @Test
    public void ratingIsShownAmongTheComments() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        SellersInfo info = open(3);
        // The comment button starts SellerComment for a result; the IntentForResult keeps the
        // intent needed to deliver that result back later.
        info.findViewById(R.id.comment_comment).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(info).getNextStartedActivityForResult();
        SellerComment rate = Robolectric.buildActivity(SellerComment.class, opened.intent).setup().get();
        // Each bar is set directly; the label beside the fourth bar is read back afterwards to see
        // how a zero is shown.
        stars(rate, R.id.seller_class_ratbar_1, 4);
        stars(rate, R.id.seller_class_ratbar_2, 5);
        stars(rate, R.id.seller_class_ratbar_3, 3);
        stars(rate, R.id.seller_class_ratbar_4, 2);
        stars(rate, R.id.seller_class_ratbar_4, 0); // dragged to nothing: the screen keeps one star
        assertEquals("1分", ((TextView) rate.findViewById(R.id.seller_class_distance_4)).getText().toString());
        ((EditText) rate.findViewById(R.id.input)).setText("上门准时，打扫干净");
        TimeUtils.isIntervalElapsed(-1); // another test's unanswered post may still hold the shared 60 s throttle
        rate.findViewById(R.id.comment_submit).performClick();
        // Submission is asynchronous. The rating screen finishing marks the end of the round trip,
        // and only then is the success toast checked.
        waitFor("the rating to be sent", rate::isFinishing);
        assertEquals("评论信息已成功提交，感谢您的评价", ShadowToast.getTextOfLatestToast());

        // The rating screen's result code is handed to the merchant page by hand, since each
        // activity here is built on its own; the page reacts by reloading its comments.
        shadowOf(info).receiveResult(opened.intent, shadowOf(rate).getResultCode(), null);
        // The size check comes first so that get(0) is never called on an empty list while the
        // reload runs.
        waitFor("the comments to reload", () -> info.commentList.size() > 0
                && "上门准时，打扫干净".equals(info.commentList.get(0).getContent()));
        View newest = row(info, 0);
        assertTrue(viewText(newest).contains("上门准时，打扫干净"));
        assertEquals(4f, ((RatingBar) newest.findViewById(R.id.comment_ratbar)).getRating(), 0f); // the fourth score is not taken for it
    }

    @Test
    public void replyAndLikeAComment() {
        logIn("13800000002", "654321");
        SellersInfo info = open(1);
        // Replies show inside the seeded comment's row rather than as new rows, so the last row is
        // rebuilt and checked again after each reload.
        int seeded = info.commentList.size() - 1;
        // The like count is captured as text before liking, so the expected count after one like
        // is this number plus one.
        String likes = ((TextView) row(info, seeded).findViewById(R.id.comment_like)).getText().toString();

        row(info, seeded).findViewById(R.id.comment_rep).performClick();
        // Tapping reply reveals the send bar; the reply is then typed into the shared input and
        // sent.
        assertTrue(info.findViewById(R.id.send_pl).isShown());
        send(info, "下次还来");
        waitFor("the reply", () -> viewText(row(info, info.commentList.size() - 1)).contains("小李 :下次还来"));
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());

        // The tap goes to a row built at the old index, but the new count is read from a freshly
        // built last row, since the list reloads after the like.
        row(info, seeded).findViewById(R.id.comment_like).performClick();
        waitFor("the like", () -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the count", () -> ((TextView) row(info, info.commentList.size() - 1).findViewById(R.id.comment_like)).getText()
                .toString().equals(String.valueOf(Integer.parseInt(likes) + 1)));
        // A second like of the same comment is refused, with the server's reason.
        row(info, seeded).findViewById(R.id.comment_like).performClick();
        waitFor("the refusal", () -> "操作失败！您已经赞过了!".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap on a reply starts "回复name:", which is cut off before sending; the server names whom it answers. */
    @Test
    public void replyToAReplyNamesItsAuthor() {
        logIn("13800000002", "654321");
        SellersInfo info = open(1);
        // comment_pl holds the seeded comment's replies as child views, in the order they are
        // shown.
        LinearLayout replies = (LinearLayout) row(info, info.commentList.size() - 1).findViewById(R.id.comment_pl);
        replies.getChildAt(0).performClick(); // 老王's "同感"
        EditText input = (EditText) info.findViewById(R.id.send_pl_contents);
        // The tap pre-fills the input with a reply prefix. That prefix is kept in the text that is
        // sent, so the outcome shows whether it is stripped and replaced by the server's own
        // naming.
        assertEquals("回复老王:", input.getText().toString());
        send(info, input.getText() + "谢谢推荐");
        // "小李 回复 老王 :谢谢推荐", with 老王 under whatever nickname member 1 has now
        waitFor("the answer", () -> viewText(row(info, info.commentList.size() - 1)).matches("(?s).*小李 回复 \\S+ :谢谢推荐.*"));
    }

    /** A reply of one character is not sent as content; the server's refusal is shown and the text comes back. */
    @Test
    public void tooShortReplyIsRefusedAndKept() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        SellersInfo info = open(1);
        row(info, info.commentList.size() - 1).findViewById(R.id.comment_rep).performClick();
        // A single character is sent. The refusal toast comes from the server, and the input must
        // still hold the text afterwards.
        send(info, "赞");
        waitFor("the refusal", () -> "评论失败！评论内容不能为空!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("赞", ((EditText) info.findViewById(R.id.send_pl_contents)).getText().toString());
    }

    /** A merchant the server doesn't know: the load error shows and the page closes. */
    @Test
    public void unknownMerchantClosesThePage() {
        // The activity is built directly rather than through open, because open waits for
        // sellerInfo, which never arrives for an id the server does not know.
        SellersInfo info = Robolectric.buildActivity(SellersInfo.class, new Intent().putExtra("id", 999)).setup().get();
        waitFor("closed", info::isFinishing);
        assertEquals("加载出错,请重试!", ShadowToast.getTextOfLatestToast());
    }

    private static SellersInfo open(int sellerId) {
        Intent intent = new Intent().putExtra("id", sellerId);
        SellersInfo info = Robolectric.buildActivity(SellersInfo.class, intent).setup().get();
        // The page counts as ready once the merchant has loaded and comments have either arrived
        // or are known to be exhausted (canLoadMore false). A merchant with no comments therefore
        // does not hang the wait.
        waitFor("the merchant", () -> info.sellerInfo != null && (info.commentList.size() > 0 || !info.canLoadMore));
        return info;
    }

    private static View row(SellersInfo info, int position) {
        // A fresh row view is built on each call with no parent, so a row must be rebuilt after
        // the data changes for new content to show.
        return info.commentAdapter.getView(position, null, (ListView) null);
    }

    private static void send(SellersInfo info, String text) {
        ((EditText) info.findViewById(R.id.send_pl_contents)).setText(text);
        // The text is set straight into the EditText before the click, so no key events are
        // involved.
        info.findViewById(R.id.btn_send_pl).performClick();
    }

    private static void stars(SellerComment rate, int bar, float value) {
        ((RatingBar) rate.findViewById(bar)).setRating(value);
    }
}

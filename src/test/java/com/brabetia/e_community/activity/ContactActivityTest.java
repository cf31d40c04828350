/*
 * Checks the phone book, which shows a cloud list kept by the server and a SIM list read from the
 * phone's contacts. The open helper installs the phone contacts, builds the screen and answers the
 * first-run question about SIM contacts if asked, then waits for the cloud list. The save helper
 * fills and submits the add or edit screen. The tests cover adding, editing and deleting a cloud
 * contact, with reloads on resume, calling back, and importing a SIM contact into the cloud. They
 * also cover required fields and paging that stops after an empty answer.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ContactActivityTest extends AppTestCase {

    /** Opens the phone book and answers its first-run question about the SIM contacts, if it is asked. */
    static ActivityController<ContactActivity> open(int simAnswer) {
        PhoneProviders.contacts();
        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class).setup();
        // 0 means the question is not expected; any other value is a dialog button constant such
        // as BUTTON_POSITIVE (-1) or BUTTON_NEGATIVE (-2), so 0 cannot clash with a real button.
        if (simAnswer != 0) {
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("为了您的拨号方便，是否显示sim卡联系人", shadowOf(ask).getMessage().toString());
            ask.getButton(simAnswer).performClick();
        }
        waitFor("phone book", () -> controller.get().contacts.size() > 0);
        return controller;
    }

    static String names(List<HelperPoSort> contacts) {
        return contacts.stream().map(HelperPoSort::getStr1).collect(Collectors.joining(" "));
    }

    static int indexOf(List<HelperPoSort> contacts, String name) {
        // Splits the space-joined names back into a list, so it gives -1 for an absent name and
        // the first position among duplicates; names with spaces would not match.
        return Arrays.asList(names(contacts).split(" ")).indexOf(name);
    }

    /** Fills the add or edit screen and saves it with the title bar's button. */
    static AddContactActivity save(Intent opened, String name, String phone) {
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.name_et)).setText(name);
        ((EditText) add.findViewById(R.id.phone_et)).setText(phone);
        // Saving uses the title bar's menu button, not a button in the form.
        add.getMenuButton().performClick();
        return add;
    }

    static void choose(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Idling runs the work posted by the button's handler before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addEditAndDeleteAContactThatTheServerKeeps() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        ActivityController<ContactActivity> controller = open(DialogInterface.BUTTON_NEGATIVE);
        ContactActivity book = controller.get();
        assertTrue(indexOf(book.contacts, "物业前台") >= 0);

        // The modulo keeps at most five digits: 1234567890 % 100000 = 67890 gives "王阿姨67890",
        // distinct from earlier runs.
        String name = "王阿姨" + System.nanoTime() % 100000;
        book.findViewById(R.id.btn_add).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(book).getNextStartedActivityForResult();
        AddContactActivity add = save(opened.intent, name, "13700001111");
        waitFor("add", add::isFinishing);
        // The add screen reports 200, and the same code is delivered to the book as if the screen
        // had returned it.
        assertEquals(200, shadowOf(add).getResultCode());
        shadowOf(book).receiveResult(opened.intent, 200, null);
        // Pausing and resuming makes the book reload from the server, which is how the new contact
        // appears.
        controller.pause().resume();
        waitFor("reload", () -> indexOf(book.contacts, name) >= 0);
        // The full name order is kept so the edit can be shown to change only this one name.
        String before = names(book.contacts);

        // a tap offers to dial or to edit
        int row = indexOf(book.contacts, name);
        ((ListView) book.findViewById(R.id.contact_ls)).performItemClick(null, row, 0);
        // The tap dialog shows the number; its negative button opens the edit screen.
        assertEquals("选择操作:13700001111", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        choose(DialogInterface.BUTTON_NEGATIVE);
        AddContactActivity edit = save(shadowOf(book).getNextStartedActivity(), name + "家", "13700002222");
        waitFor("edit", edit::isFinishing);
        controller.pause().resume();
        waitFor("reload", () -> indexOf(book.contacts, name + "家") >= 0);
        // Renaming must leave every other contact and the order unchanged.
        assertEquals(before.replace(name, name + "家"), names(book.contacts));

        // a long press deletes after asking
        row = indexOf(book.contacts, name + "家");
        ((ListView) book.findViewById(R.id.contact_ls)).getOnItemLongClickListener().onItemLongClick(null, null, row, 0);
        assertEquals("您确定删除'" + name + "家'?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        choose(DialogInterface.BUTTON_POSITIVE);
        waitFor("delete", () -> indexOf(book.contacts, name + "家") < 0);

        // open(0) because the SIM question is not asked on a later opening.
        ContactActivity again = open(0).get();
        assertEquals(names(book.contacts), names(again.contacts));
    }

    @Test
    public void callAContactBack() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        ContactActivity book = open(DialogInterface.BUTTON_NEGATIVE).get();
        ((ListView) book.findViewById(R.id.contact_ls)).performItemClick(null, indexOf(book.contacts, "物业前台"), 0);
        // The positive button asks the server to call back, which answers with the callback toast.
        choose(DialogInterface.BUTTON_POSITIVE);
        waitFor("call", () -> "回拨成功，请注意接听来电".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void importASimContactToTheCloud() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        ActivityController<ContactActivity> controller = open(DialogInterface.BUTTON_POSITIVE);
        ContactActivity book = controller.get();
        // The SIM contacts installed by PhoneProviders are listed as two "张三" and one "李四";
        // position 2 is "李四".
        assertEquals("张三 张三 李四", names(book.localContacts));
        ((ListView) book.findViewById(R.id.local_contact_ls)).performItemClick(null, 2, 0);
        assertEquals("选择操作:13922220001", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // On a SIM row the negative button imports: it opens the add screen filled from the
        // contact.
        choose(DialogInterface.BUTTON_NEGATIVE);
        Intent opened = shadowOf(book).getNextStartedActivity();
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class, opened).setup().get();
        assertEquals("李四", ((EditText) add.findViewById(R.id.name_et)).getText().toString());
        add.getMenuButton().performClick();
        waitFor("add", add::isFinishing);
        controller.pause().resume();
        waitFor("reload", () -> indexOf(book.contacts, "李四") >= 0);
        // The imported contact keeps its SIM number "13922220001".
        assertEquals("13922220001", book.contacts.get(indexOf(book.contacts, "李四")).getStr2());
    }

    @Test
    public void aContactNeedsANameAndANumber() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddContactActivity.class)
                .putExtra("title", "新增联系人").putExtra("name", "").putExtra("phone", "").putExtra("pid", "");
        AddContactActivity add = save(intent, "", "13700001111");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_et)).setText("小张");
        ((EditText) add.findViewById(R.id.phone_et)).setText("");
        add.getMenuButton().performClick();
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        // Both refusals keep the screen open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void scrollingToTheEndOfEitherListAsksForANextPageOnlyOnce() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        ContactActivity book = open(DialogInterface.BUTTON_POSITIVE).get();
        ListView cloud = (ListView) book.findViewById(R.id.contact_ls);
        shadowOf(cloud).getOnScrollListener().onScrollStateChanged(cloud, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Reporting the idle scroll state at the list's end raises page to 2 at once, before the
        // request answers.
        assertEquals(2, book.page);
        waitFor("page 2", () -> !book.loadingMore);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // The empty second page gives the toast, and page steps back to 1.
        assertEquals(1, book.page);

        ListView sim = (ListView) book.findViewById(R.id.local_contact_ls);
        shadowOf(sim).getOnScrollListener().onScrollStateChanged(sim, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // All three SIM contacts fit on the first page, so this toast, without the final "了" that
        // marks the cloud list's toast, comes without any change to localPage or the list.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        assertEquals(1, book.localPage);
        assertEquals(3, book.localContacts.size());
    }
}

package com.syrovio.garden.teacher.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Course comments: the two tabs, a reply and the deletion of a reply, driven as a teacher does. */
@RunWith(RobolectricTestRunner.class)
public class LeaveMessageTest {
    private static final int UNREPLIED = 0;
    private static final int REPLIED = 1;
    private BackendServer server;
    private ActivityController<LeaveMessageManagerActivity> manager;

    /** Logs in, then opens the comments as ManageFragment does. */
    @Before
    public void logInAndOpenTheComments() throws Exception {
        server = Backend.restart();
        Backend.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveMessageManagerActivity.class);
        manager = Robolectric.buildActivity(LeaveMessageManagerActivity.class, intent).setup();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view. */
    private static List<String> texts(View view) {
        return texts(view, true);
    }

    private static List<String> texts(View view, boolean shownOnly) {
        List<String> texts = new ArrayList<>();
        if ((view.isShown() || !shownOnly) && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), shownOnly));
            }
        }
        return texts;
    }

    /** The page of a tab (isReply "0" or "1"). */
    private View page(int tab) {
        for (Fragment f : manager.get().getSupportFragmentManager().getFragments()) {
            if (String.valueOf(tab).equals(f.getArguments().getString("isReply"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    private void tapTab(int tab) {
        ((TabLayout) manager.get().findViewById(R.id.base_tab_layout)).getTabAt(tab).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a student's comment in a tab and opens the reply screen it starts. */
    private LeaveMessageReplyActivity openComment(int tab, String student) throws Exception {
        Backend.await(() -> texts(page(tab)).contains(student));
        RecyclerView list = page(tab).findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(student)) {
                list.getChildAt(i).performClick();
            }
        }
        manager.pause();
        Intent intent = shadowOf(manager.get()).getNextStartedActivity();
        LeaveMessageReplyActivity reply = Robolectric.buildActivity(LeaveMessageReplyActivity.class, intent).setup().get();
        Backend.await(() -> texts(reply.getWindow().getDecorView()).contains("钢琴启蒙十二课"));
        return reply;
    }

    private boolean storeHasReply(String content) {
        for (JsonElement c : server.store.list("courseComments")) {
            for (JsonElement r : c.getAsJsonObject().getAsJsonArray("replies")) {
                if (r.getAsJsonObject().get("commentContent").getAsString().equals(content)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theTabsListTheCommentsOnTheTeachersCoursesByReplyState() throws Exception {
        Backend.await(() -> texts(page(UNREPLIED)).contains("张小雨") && texts(page(REPLIED)).contains("陈思远"));
        List<String> unreplied = texts(page(UNREPLIED));
        assertTrue(unreplied.contains("跟着练了一周，右手终于不僵了"));
        assertFalse(unreplied.contains("陈思远"));
        assertFalse(unreplied.contains("刘一鸣"));
        tapTab(REPLIED);
        assertEquals(REPLIED, ((ViewPager) manager.get().findViewById(R.id.base_vp)).getCurrentItem());
        List<String> replied = texts(page(REPLIED));
        assertTrue(replied.contains("回复：第八课开始讲踏板，先把手型练稳"));
        assertFalse(replied.contains("张小雨"));
    }

    @Test
    public void aReplyIsSavedAndTheCommentMovesToTheRepliedTab() throws Exception {
        LeaveMessageReplyActivity reply = openComment(UNREPLIED, "张小雨");
        ((EditText) reply.findViewById(R.id.message_reply_edit)).setText("第三课的示范我会放慢再录一遍");
        reply.findViewById(R.id.add_message_reply_btn).performClick();
        Backend.await(reply::isFinishing);
        assertTrue(storeHasReply("第三课的示范我会放慢再录一遍"));

        manager.resume();
        Backend.await(() -> texts(page(REPLIED)).contains("回复：第三课的示范我会放慢再录一遍")
                && !texts(page(UNREPLIED)).contains("张小雨"));
        assertTrue(texts(page(REPLIED)).contains("张小雨"));
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        LeaveMessageReplyActivity reply = openComment(UNREPLIED, "张小雨");
        reply.findViewById(R.id.add_message_reply_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ToastUtils (blankj) shows its text in its own toast view
        assertTrue(texts(ShadowToast.getLatestToast().getView(), false).contains("回复内容不能为空!"));
        assertFalse(reply.isFinishing());
    }

    @Test
    public void aDeletedReplyLeavesTheStandInAndTheDetail() throws Exception {
        tapTab(REPLIED);
        LeaveMessageReplyActivity reply = openComment(REPLIED, "陈思远");
        List<String> shown = texts(reply.getWindow().getDecorView());
        assertTrue(shown.contains("回复：第八课开始讲踏板，先把手型练稳"));
        assertTrue(shown.contains("回复：可以先看看第八课的示范视频"));

        ListView mine = reply.findViewById(R.id.main_reply_listView);
        mine.getChildAt(0).findViewById(R.id.item_reply_del_tv).performClick();
        Backend.await(() -> !texts(reply.getWindow().getDecorView()).contains("回复：第八课开始讲踏板，先把手型练稳"));
        assertEquals("删除该条回复成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(storeHasReply("第八课开始讲踏板，先把手型练稳"));
        assertTrue(texts(reply.getWindow().getDecorView()).contains("回复：可以先看看第八课的示范视频"));
    }
}

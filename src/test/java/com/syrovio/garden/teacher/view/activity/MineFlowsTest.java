package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.row;
import static com.syrovio.garden.teacher.Screens.started;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.entity.PractiseMusicTeacherEntity;
import com.syrovio.garden.teacher.util.FastClickUtil;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab's screens: collections, watch history, organisations, inviting friends, customer service. */
@RunWith(RobolectricTestRunner.class)
public class MineFlowsTest {
    private BackendServer server;

    @Before
    public void freshBackend() throws Exception {
        server = Backend.restart();
    }

    /** Lets the frame pass, and leaves the seeded data (the current organisation) to the tests that follow. */
    @After
    public void letTheFramePass() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Backend.restart();
    }

    @Test
    public void theCollectionListsCollectedScoresAndMaterialsAndOpensEach() throws Exception {
        Backend.logIn();
        collect("301", "2");
        collect("2001", "3");
        MineCollectActivity list = open(MineCollectActivity.class, null);
        Backend.await(() -> row(list, "小星星") != null && row(list, "巴赫初级钢琴曲集") != null);
        assertEquals("作者:莫扎特", ((TextView) row(list, "小星星").findViewById(R.id.item_song_library_author_tv)).getText().toString());

        row(list, "小星星").performClick();
        Intent score = started(list);
        assertEquals(MusicScoreDetailsTeacherActivity.class.getName(), score.getComponent().getClassName());
        assertEquals("小星星", ((PractiseMusicTeacherEntity) score.getSerializableExtra("details")).getName());
        // the score opened from the collection: no pages to show more of; its collect button cancels
        MusicScoreDetailsTeacherActivity details =
                Robolectric.buildActivity(MusicScoreDetailsTeacherActivity.class, score).setup().get();
        tap(details, R.id.qp_details_more_btn);
        assertEquals("已收藏", text(details, R.id.qp_details_collect_stu_tv));
        tap(details, R.id.qp_details_collect_stu_tv);
        Backend.await(() -> "收藏".equals(text(details, R.id.qp_details_collect_stu_tv)));
        assertEquals(1, server.store.list("collections").size());
        shadowOf(Looper.getMainLooper()).idle();
        row(list, "巴赫初级钢琴曲集").performClick();
        Intent material = started(list);
        assertEquals(TeachMaterialDetailsActivity.class.getName(), material.getComponent().getClassName());
        assertEquals("2001", material.getStringExtra("dataId"));
    }

    @Test
    public void anEmptyCollectionShowsTheNoDataView() throws Exception {
        Backend.logIn();
        MineCollectActivity list = open(MineCollectActivity.class, null);
        Backend.await(() -> list.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.mList.size());
    }

    @Test
    public void watchHistoryListsDeletesAndOpensACourse() throws Exception {
        Backend.logIn();
        WatchHistoryActivity list = open(WatchHistoryActivity.class, null);
        Backend.await(() -> row(list, "钢琴启蒙视频课") != null && row(list, "小提琴音阶精讲") != null);

        row(list, "小提琴音阶精讲").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_negative));   // "确定"
        Backend.await(() -> server.store.list("mineBrowseHistory").size() == 1 && row(list, "小提琴音阶精讲") == null);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());

        row(list, "钢琴启蒙视频课").performClick();
        Intent course = started(list);
        assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("601", course.getStringExtra("courseId"));
    }

    @Test
    public void choosingAnOrganisationMakesItCurrentAndTheMineTabShowsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Backend.logIn()).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        Backend.await(() -> "晨曦音乐学校".equals(text(home, R.id.mine_belong_jg_tv)));

        OrganListActivity organs = open(OrganListActivity.class, null);
        Backend.await(() -> row(organs, "清泉艺术培训中心") != null);
        CheckBox current = row(organs, "晨曦音乐学校").findViewById(R.id.item_organ_list_selected_checkbox);
        assertEquals(true, current.isChecked());
        ((CheckBox) row(organs, "清泉艺术培训中心").findViewById(R.id.item_organ_list_selected_checkbox)).setChecked(true);
        Backend.await(organs::isFinishing);
        assertEquals("2", server.store.teacher("101").get("organizationId").getAsString());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, Backend.logIn()).setup().get();
        tap(again.findViewById(R.id.btn_mine));
        Backend.await(() -> "清泉艺术培训中心".equals(text(again, R.id.mine_belong_jg_tv)));
    }

    @Test
    public void eachShareTargetSharesTheInviteLinkAndCancelSharesNothing() throws Exception {
        Backend.logIn();
        InviteFriendActivity invite = open(InviteFriendActivity.class, null);
        for (int id : new int[]{R.id.share_wechat_line, R.id.share_wechat_friend_line, R.id.share_qq_line}) {
            ShadowToast.reset();
            tap(invite.findViewById(id));
            assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        tap(invite.findViewById(R.id.share_cancel_line));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(invite.isFinishing());
    }

    @Test
    public void theMineTabCountsTheUnreadNoticesAndDialsTheOrganisationsServicePhone() throws Exception {
        // the double-tap guard keeps its last tap in a static, on the clock of an earlier test
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500L);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Backend.logIn()).setup().get();
        tap(home.findViewById(R.id.btn_mine));
        Backend.await(() -> "2条未读".equals(text(home, R.id.mine_no_read_message_tv)));
        assertEquals("010-55550188", text(home, R.id.mine_service_tv));

        // reading a notice from the Mine tab's messages, then pulling the tab down, lowers the count
        tap(home.findViewById(R.id.mine_message_rel));
        NoticeListActivity notices = Robolectric.buildActivity(NoticeListActivity.class, started(home)).setup().get();
        RecyclerView list = notices.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        Backend.await(() -> server.store.find("notices", "id", "401").get("status").getAsInt() == 2);
        ((SmartRefreshLayout) home.findViewById(R.id.mine_refreshLayout)).autoRefresh();
        Backend.await(() -> "1条未读".equals(text(home, R.id.mine_no_read_message_tv)));

        tap(home.findViewById(R.id.mine_customer_service_rel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打客服电话吗？", ((TextView) dialog.findViewById(R.id.base_dialog_message)).getText().toString());
        tap(dialog.findViewById(R.id.base_dialog_negative));
        Intent dial = started(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-55550188", dial.getDataString());
    }

    // --- driving the screens -------------------------------------------------------------------

    /** A collection made as the score and material screens make it. */
    private void collect(String id, String type) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", 101);
        c.addProperty("collectionId", id);
        c.addProperty("collectionType", type);
        server.store.list("collections").add(c);
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) throws Exception {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClassName("com.syrovio.garden.teacher", type.getName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}

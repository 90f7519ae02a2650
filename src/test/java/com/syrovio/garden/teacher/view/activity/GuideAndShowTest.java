package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.tapMenu;
import static com.syrovio.garden.teacher.Screens.text;
import static com.syrovio.garden.teacher.Screens.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import backend.BackendServer;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.util.PreferenceUtil;
import com.syrovio.garden.teacher.view.fragment.ClassFragment;
import com.syrovio.garden.teacher.view.fragment.HomeFragment;
import com.syrovio.garden.teacher.view.fragment.MineFragment;
import com.syrovio.garden.teacher.view.fragment.PractiseFragment;
import com.syrovio.garden.teacher.view.fragment.ShowFragment;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The onboarding guide, the second shell, its short-video feed and choosing an instrument, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndShowTest {
    private BackendServer server;

    @Before
    public void freshBackendAndLogIn() throws Exception {
        server = Backend.restart();
        Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // past FastClickUtil's 500 ms guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject teacher() {
        return server.store.teacher("101");
    }

    @Test
    public void theGuideSavesTheChosenInstrumentAgeAndLevelAndOpensTheSecondShell() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        AdapterView<?> ages = guide.findViewById(R.id.guide_age_gridView);
        AdapterView<?> levels = guide.findViewById(R.id.guide_level_gridView);
        AdapterView<?> instruments = guide.findViewById(R.id.guide_instrument_listView);
        Backend.await(() -> ages.getAdapter() != null && ages.getChildCount() == 4);
        assertEquals("7-12岁", ((TextView) ages.getChildAt(1).findViewById(R.id.guide_item_title)).getText().toString());
        assertEquals(4, levels.getChildCount());
        assertEquals(2, instruments.getChildCount());

        tap(guide.findViewById(R.id.top_right_rl));   // nothing chosen yet
        assertEquals("请选择乐器", ShadowToast.getTextOfLatestToast());

        ViewGroup strings = instruments.getChildAt(1).findViewById(R.id.item_instrument_guide_child_grid);
        assertEquals("小提琴", ((TextView) strings.getChildAt(0)).getText().toString());
        tap(strings.getChildAt(0));
        tapItem(ages, 1);
        tapItem(levels, 1);
        tap(guide.findViewById(R.id.top_right_rl));

        MainActivity main = next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertEquals(3, teacher().get("teachingSubject").getAsInt());
        assertEquals("小提琴", teacher().get("teachingSubjectName").getAsString());
        assertEquals("3", PreferenceUtil.getString(guide, "KEY_CUR_INSTRUMENT_CODE", ""));
        assertEquals("7-12岁", PreferenceUtil.getString(guide, "KEY_CUR_AGE_GROUP_NAME", ""));
        assertEquals("2", PreferenceUtil.getString(guide, "KEY_CUR_LEVEL_CODE", ""));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof HomeFragment);
    }

    @Test
    public void theSecondShellSwitchesItsTabsAndAsksForTheAgreementOnlyWhenNotAccepted() throws Exception {
        PopupWindow loginLicence = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // accepted at log-in: no new pop-up
        assertSame(loginLicence, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        Fragment home = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(home.isVisible());
        assertFalse(main.findViewById(R.id.radiogroup).isShown());   // the other shell's tabs
        tapMenu(main, "秀场");
        Fragment show = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(show instanceof ShowFragment);
        assertTrue(show.isVisible());
        assertTrue(home.isHidden());
        assertSame(show, main.mCurrentFragment);
        tapMenu(main, "课程");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3") instanceof ClassFragment);
        assertTrue(show.isHidden());
        tapMenu(main, "练习");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4") instanceof PractiseFragment);
        tapMenu(main, "我的");
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("5");
        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4").isHidden());
        // choosing home again reloads its dashboard: a notice read meanwhile lowers the unread badge
        Backend.await(() -> "2".equals(text(main, R.id.top_msg_text)));
        server.store.list("notices").get(0).getAsJsonObject().addProperty("status", 2);
        tapMenu(main, "首页");
        assertTrue(home.isVisible());
        assertSame(home, main.mCurrentFragment);
        Backend.await(() -> "1".equals(text(main, R.id.top_msg_text)));

        // not accepted: the pop-up shows a second after start, and declining closes the shell
        main.getSharedPreferences("LICENSE_PREFERENCE_NAME", Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_IS_ACCEPT_LICENSE", false).commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PopupWindow licence = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotSame(loginLicence, licence);
        assertTrue(licence.isShowing());
        tap(licence.getContentView().findViewById(R.id.confuse_tv));
        assertTrue(again.isFinishing());
    }

    @Test
    public void theShowFeedPlaysEachVideoWithLikeAndPauseAndPullsToRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "秀场");
        RecyclerView pages = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.recyclerView);
        String base = server.url() + "/show/videos/";
        // three videos from the stand-in, listed twice since the feed doubles a list under five
        Backend.await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 6);
        Backend.await(() -> video(pages, 0) != null);
        VideoView video = video(pages, 0);
        ShadowVideoView player = shadowOf(video);
        assertEquals(base + "scale-warmup.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        View page = pages.getLayoutManager().findViewByPosition(0);
        TextView like = page.findViewById(R.id.controller_like);
        assertEquals("赞 226823", like.getText().toString());
        tap(like);
        assertEquals("赞 226822", like.getText().toString());
        tap(page.findViewById(R.id.likeview));
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play).getVisibility());
        tap(page.findViewById(R.id.likeview));
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.GONE, page.findViewById(R.id.iv_play).getVisibility());

        // a swipe up pages to the next video, which the same player now plays
        drag(pages, 380, 40);
        for (int i = 0; i < 20 && video(pages, 1) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertSame(video, video(pages, 1));
        assertEquals(base + "bow-hold.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // pull to refresh: the list is fetched again (now four videos, doubled) and the spinner clears a second later
        JsonObject added = new JsonObject();
        added.addProperty("file", "vibrato.mp4");
        server.store.list("guideShows").add(added);
        pages.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.getSupportFragmentManager().findFragmentByTag("2").getView();
        drag(refresh, 10, 400);
        assertTrue(refresh.isRefreshing());
        // the framework's part: Robolectric runs the spinner's move-in animation but makes no
        // drawing pass, which is where the view's end-of-animation call (and with it onRefresh) comes from
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(refresh.getChildAt(refresh.indexOfChild(pages) == 0 ? 1 : 0));   // the spinner
        assertTrue(refresh.isRefreshing());
        Backend.await(() -> pages.getAdapter().getItemCount() == 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.isRefreshing());
    }

    /** The video view the feed has put on the page at the position, or null. */
    private static VideoView video(RecyclerView pages, int position) {
        View page = pages.getLayoutManager().findViewByPosition(position);
        if (page == null) {
            return null;
        }
        View first = ((ViewGroup) page.findViewById(R.id.rl_container)).getChildAt(0);
        return first instanceof VideoView ? (VideoView) first : null;
    }

    /** A finger drawn down the view from one height to another, then lifted. */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Robolectric's input method is never active; here it is while its keyboard is up. */
    @Implements(InputMethodManager.class)
    public static class KeyboardInputMethod extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected boolean isActive() {
            return isSoftInputVisible();
        }
    }

    /** Types into the search box with the keyboard up and presses the keyboard's search key. */
    private static void search(EditText box, String keyword) {
        box.requestFocus();
        ((InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(box, 0);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = KeyboardInputMethod.class)
    public void chooseInstrumentShowsTheGroupsSearchesAndSavesTheChoice() throws Exception {
        ChooseInstrumentActivity choose = Robolectric.buildActivity(ChooseInstrumentActivity.class).setup().get();
        TabLayout groups = choose.findViewById(R.id.choose_tableLayout);
        ViewPager cards = choose.findViewById(R.id.viewpager);
        Backend.await(() -> groups.getTabCount() == 2);
        assertEquals("键盘乐器", tabTitle(groups, 0));
        assertEquals("弦乐器", tabTitle(groups, 1));
        assertEquals(0, groups.getSelectedTabPosition());   // the current instrument 钢琴
        assertEquals(2, cards.getAdapter().getCount());

        EditText search = choose.findViewById(R.id.choose_musical_search_ed);
        search(search, "二胡");
        assertEquals("暂未查找到该乐器!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, groups.getSelectedTabPosition());

        search(search, "大提琴");
        assertEquals(1, groups.getSelectedTabPosition());
        assertEquals(1, cards.getCurrentItem());
        View card = card(cards, 1);
        assertEquals("大提琴", ((TextView) card.findViewById(R.id.center_name_text)).getText().toString());
        tap(card.findViewById(R.id.item_cardview));

        Backend.await(choose::isFinishing);
        assertEquals(10090, shadowOf(choose).getResultCode());
        assertEquals("大提琴", PreferenceUtil.getString(choose, "KEY_CUR_INSTRUMENT_NAME", ""));
        assertEquals("4", PreferenceUtil.getString(choose, "KEY_CUR_INSTRUMENT_CODE", ""));
        assertEquals(4, teacher().get("teachingSubject").getAsInt());
    }

    private static String tabTitle(TabLayout tabs, int index) {
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_item_title)).getText().toString();
    }

    /** The card the pager shows for the position (the adapter tags each card with it). */
    static View card(ViewPager cards, int position) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(cards.getChildAt(i).getTag())) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no card at " + position);
    }
}

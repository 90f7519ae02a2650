package com.syrovio.garden.teacher.view.activity;

import static com.syrovio.garden.teacher.Screens.clickText;
import static com.syrovio.garden.teacher.Screens.findText;
import static com.syrovio.garden.teacher.Screens.next;
import static com.syrovio.garden.teacher.Screens.tap;
import static com.syrovio.garden.teacher.Screens.tapMenu;
import static com.syrovio.garden.teacher.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.syrovio.garden.teacher.Backend;
import com.syrovio.garden.teacher.R;
import com.syrovio.garden.teacher.model.net.RetrofitUtil;
import com.syrovio.garden.teacher.view.widget.PullToRefreshView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.Request;
import okhttp3.Response;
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

/** The practice bank (roots, nodes, tests and their pages), the knowledge-point search and the score searches. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PractiseBankTest.TypingKeyboard.class)
public class PractiseBankTest {

    /** The soft keyboard is up while the user types in a search box (Robolectric's says it never is). */
    @Implements(InputMethodManager.class)
    public static class TypingKeyboard extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected boolean isActive() {
            return true;
        }
    }

    @Before
    public void logIn() throws Exception {
        Backend.restart();
        Backend.logIn();
    }

    @After
    public void letTheFramePass() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out as the device would, so pagers fill and lists make their rows. */
    private static void layOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The names that a list's rows show, all rows. */
    private static List<String> rows(AbsListView list) {
        List<String> names = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        if (list.getVisibility() != View.VISIBLE || adapter == null) {
            return names;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.item_name_text)).getText().toString());
        }
        return names;
    }

    private static void tapRow(AbsListView list, int position) {
        // past FastClickUtil's 500 ms guard
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the search box and presses the keyboard's search key. */
    private static void search(Activity screen, String words) {
        EditText box = screen.findViewById(R.id.top_search_ed);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page the web screen loads, as the stand-in answers it (it checks the keys in the address): status and title. */
    private static String page(Activity web) throws Exception {
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        try (Response answer = RetrofitUtil.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String html = answer.body().string();
            return answer.code() + " " + html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    private static PractiseDetailListActivity testsOf(String name, int code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseDetailListActivity.class);
        intent.putExtra("INTENT_NAME_KEY", name);
        intent.putExtra("INTENT_ID_KEY", code);
        return Robolectric.buildActivity(PractiseDetailListActivity.class, intent).setup().get();
    }

    @Test
    public void theBankListsRootsNodesAndTestsAndATestOpensItsPageWithTheKeys() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "练习");
        View bank = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        ViewPager pager = bank.findViewById(R.id.viewPager);
        Backend.await(() -> pager.getAdapter() != null);
        TabLayout tabs = bank.findViewById(R.id.tableLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title)).getText().toString());
        }
        assertEquals(Arrays.asList("乐理", "视唱练耳", "乐谱曲库"), titles);

        // the first catalogue's page lists its nodes
        Fragment rootPage = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        Backend.await(() -> {
            layOut(main);
            return rootPage.getView() != null;
        });
        AbsListView nodes = rootPage.getView().findViewById(R.id.fresh_list_view);
        Backend.await(() -> rows(nodes).equals(Arrays.asList("音符与节奏", "调式与音阶")));

        // a node with children opens them, a leaf its tests
        tapRow(nodes, 0);
        PractiseNodeListActivity children = next(main, PractiseNodeListActivity.class);
        assertEquals("音符与节奏", text(children, R.id.top_back_text));
        AbsListView childList = children.findViewById(R.id.fresh_list_view);
        Backend.await(() -> rows(childList).equals(Arrays.asList("音符时值", "节拍")));
        tapRow(childList, 0);
        PractiseDetailListActivity tests = next(children, PractiseDetailListActivity.class);
        assertEquals("音符时值", text(tests, R.id.top_back_text));
        AbsListView testList = tests.findViewById(R.id.fresh_list_view);
        Backend.await(() -> rows(testList).size() == 10);
        assertEquals(Arrays.asList("音符时值练习1", "音符时值练习2", "附点节奏练习"), rows(testList).subList(0, 3));

        // a score test opens the score page with the client's keys, the others the test page with the test key
        tapRow(testList, 0);
        OpernWebActivity score = next(tests, OpernWebActivity.class);
        assertEquals("200 音符时值练习1", page(score));
        tapRow(testList, 1);
        HomeworkWebActivity test = next(tests, HomeworkWebActivity.class);
        assertEquals("200 音符时值练习2", page(test));

        // a test without a page only says so
        while (shadowOf(tests).getNextStartedActivity() != null) {
            // the web screens' own requests (Bluetooth) are not the list's
        }
        tapRow(testList, 2);
        assertEquals("暂无练习", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tests).getNextStartedActivity());
    }

    @Test
    public void aKnowledgePointSearchPagesThroughTheMatchesAndOpensOne() throws Exception {
        PractiseDetailListActivity tests = testsOf("音符时值", 111);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tests.findViewById(R.id.practise_details_search_icon).performClick();
        PractiseHomeSearchActivity searchBox = next(tests, PractiseHomeSearchActivity.class);
        assertTrue(tests.isFinishing());

        search(searchBox, "时值");
        PractiseSearchActivity found = next(searchBox, PractiseSearchActivity.class);
        assertEquals("音符时值", text(found, R.id.top_back_text));
        AbsListView list = found.findViewById(R.id.fresh_list_view);
        Backend.await(() -> rows(list).size() == 10);
        ((PullToRefreshView) found.findViewById(R.id.fresh_list_refresh_view)).footerRefreshing();
        Backend.await(() -> rows(list).size() == 11);
        assertEquals("音符时值练习11", rows(list).get(10));
        assertFalse(rows(list).contains("附点节奏练习"));

        tapRow(list, 10);
        OpernWebActivity score = next(found, OpernWebActivity.class);
        assertEquals("200 音符时值练习11", page(score));
        // the words are kept in the search history of the node
        assertEquals(Arrays.asList("时值"), rows(searchBox.findViewById(R.id.history_list_view)));
    }

    @Test
    public void aKnowledgePointSearchWithNoMatchShowsNoData() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PractiseHomeSearchActivity.class);
        intent.putExtra("INTENT_ID_KEY", 111);
        intent.putExtra("key", "音符时值");
        PractiseHomeSearchActivity searchBox = Robolectric.buildActivity(PractiseHomeSearchActivity.class, intent).setup().get();
        search(searchBox, "和弦");
        PractiseSearchActivity found = next(searchBox, PractiseSearchActivity.class);
        Backend.await(() -> found.findViewById(R.id.no_date_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, found.findViewById(R.id.fresh_list_view).getVisibility());
    }

    @Test
    public void theScoreSearchesListMatchingPublicAndOwnScoresAndOpenOne() throws Exception {
        // the practice tab's score search: the library on sale
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapMenu(main, "练习");
        tap(main.getSupportFragmentManager().findFragmentByTag("4").getView().findViewById(R.id.teacher_lx_search_rl));
        MusicHomeSearchActivity publicSearch = next(main, MusicHomeSearchActivity.class);
        search(publicSearch, "卡农");
        MusicSearchActivity found = next(publicSearch, MusicSearchActivity.class);
        AbsListView list = found.findViewById(R.id.fresh_list_view);
        Backend.await(() -> rows(list).equals(Arrays.asList("卡农")));
        tapRow(list, 0);
        MusicScoreDetailsTeacherActivity details = next(found, MusicScoreDetailsTeacherActivity.class);
        assertEquals("卡农", text(details, R.id.qp_details_title_tv));
        assertEquals("高级  古典", text(details, R.id.qp_details_label_tv));
        assertEquals("乐器:钢琴", text(details, R.id.qp_details_music_type_tv));

        // the class tab's search, on its score library tab: the teacher's own scores, on sale or not (欢乐颂 is not)
        tapMenu(main, "课程");
        View classTab = main.getSupportFragmentManager().findFragmentByTag("3").getView();
        Backend.await(() -> findText(classTab, "专属曲库") != null);
        clickText(classTab, "专属曲库");
        tap(classTab.findViewById(R.id.top_search_rl));
        MusicHomeSearchActivity ownSearch = next(main, MusicHomeSearchActivity.class);
        search(ownSearch, "欢乐");
        SearchSelfMusicActivity mine = next(ownSearch, SearchSelfMusicActivity.class);
        AbsListView grid = mine.findViewById(R.id.class_gridView);
        Backend.await(() -> rows(grid).equals(Arrays.asList("欢乐颂")));
        tapRow(grid, 0);
        MusicScoreDetailsTeacherActivity ownDetails = next(mine, MusicScoreDetailsTeacherActivity.class);
        assertEquals("欢乐颂", text(ownDetails, R.id.qp_details_title_tv));
        assertEquals("初级  古典", text(ownDetails, R.id.qp_details_label_tv));
    }
}

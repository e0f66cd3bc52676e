/*
 * Drives the Mine tab's collection list on the running app. Each test reaches Home, waits until
 * the cache holds four projects, marks projects as favourites through the cache, stores one news
 * item in the database, then opens the tab. Checks cover the shown texts, the confirm and choice
 * dialogs, navigation to the detail screens and the adapter's headers and recycled rows. Rows are
 * found by their text and climbed to the enclosing SwipeLayout, whose delete, content and call
 * views are clicked. Replies arrive on other threads, so each step waits with waitFor before
 * asserting, and message 103 returns from a detail screen.
 */
package com.atm.dl.realtor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.view.adapter.CollectionItemAdapter;
import com.atm.dl.realtor.view.fragment.CollectionFragment;
import com.atm.dl.realtor.view.fragment.ConfirmDialog;
import com.atm.dl.realtor.view.fragment.DataSelectDialog;
import com.atm.dl.realtor.view.fragment.MessageDetailFragment;
import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Collection screen (Mine tab): favourite projects and saved news. */
public class CollectionTest extends AppTestBase {
    /**
     * Used both when storing the news and to find its row, so it must match the title in saveNews.
     */
    private static final String NEWS_TITLE = "人民广场·御景二期今日开盘";

    /** Home fills the cache; the given projects become favourites as Home's icon makes them. */
    private void favourite(boolean favourite, String... houseIds) {
        for (String houseId : houseIds) {
            // Needs the cache Home fills, which is why callers first wait for four projects.
            AtmHouseInfoVO house = CacheUtils.getHouseInfoVOByHouseId(houseId);
            house.setFavorite(favourite);
            // Written back so later reads of the cache, and the list built from them, see the
            // flag.
            CacheUtils.updateHouseInfoVOByHouseId(house);
        }
    }

    /** Stores news 12 as the detail's save icon does. */
    private void saveNews() throws Exception {
        // createDate is a millisecond timestamp two minutes in the past, which yields the
        // relative-time label the first test expects.
        AtmProjectNews news = new Gson().fromJson("{id: 12, title: '" + NEWS_TITLE + "', content: '开盘当日认购可享总价98折优惠。', createDate: '"
                + (System.currentTimeMillis() - 120000) + "', projectName: '人民广场·御景', titleImage: ''}", AtmProjectNews.class);
        // Stored straight through the DAO, where the delete test later checks for id 12.
        MainApplication.getInstance().getDao(AtmProjectNews.class).create(news);
    }

    /** Home, with news 12 saved and the given favourites, then the Mine tab. */
    private void startAtCollection(String... houseIds) throws Exception {
        startAtHome();
        waitFor(() -> CacheUtils.getHouseList().size() == 4);
        favourite(true, houseIds);
        saveNews();
        activity.findViewById(R.id.tabbar_mine_layout).performClick();
        // Waits for the news title, which shows the list has been built with the stored news.
        waitFor(() -> front() instanceof CollectionFragment && shown().contains(NEWS_TITLE));
    }

    /** The shown row holding the text. */
    private View row(String text) {
        ArrayList<View> found = new ArrayList<>();
        // The first match is taken, so the text should be unique on screen.
        front().getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        // Climbs to the swipe row so the delete, content and call views are looked up within that
        // row only.
        while (!(view instanceof SwipeLayout)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private StickyListHeadersListView list() {
        return (StickyListHeadersListView) front().getView().findViewById(R.id.collection_list_view);
    }

    @Test
    public void mineTabListsFavouriteProjectsAndSavedNewsUnderTheirHeaders() throws Exception {
        startAtHome();
        waitFor(() -> CacheUtils.getHouseList().size() == 4);
        activity.findViewById(R.id.tabbar_mine_layout).performClick();
        // With nothing stored yet the tab shows its empty-state text.
        waitFor(() -> front() instanceof CollectionFragment && shown().contains("暂无收藏"));

        favourite(true, "1001", "1003");
        saveNews();
        send(107, null);
        activity.findViewById(R.id.tabbar_mine_layout).performClick();
        waitFor(() -> front() instanceof CollectionFragment && shown().contains(NEWS_TITLE));
        assertFalse(shown().contains("暂无收藏"));
        assertTrue(shown().containsAll(Arrays.asList("楼盘收藏", "人民广场·御景", "带看即奖500元", "华北路·悦府", "资讯收藏", "2分钟前")));
        // Only the favourite projects are listed; a cached project left unmarked stays out.
        assertFalse(shown().contains("星海湾·海韵"));
    }

    @Test
    public void deletingAFavouriteAsksAndOnlyConfirmingRemovesIt() throws Exception {
        startAtCollection("1001");
        // Delete only asks first; the favourite flag changes once the dialog is confirmed.
        row("带看即奖500元").findViewById(R.id.swipe_delete_button).performClick();
        waitFor(() -> dialog() instanceof ConfirmDialog);
        assertTrue(texts(dialog().getView()).contains("确定删除收藏的该楼盘吗?"));
        dialog().getView().findViewById(R.id.confirm_confirm).performClick();
        waitFor(() -> !shown().contains("带看即奖500元"));
        assertFalse(CacheUtils.getHouseInfoVOByHouseId("1001").isFavorite());

        row(NEWS_TITLE).findViewById(R.id.swipe_delete_button).performClick();
        // Also waits for the dialog's view, which can be missing just after the fragment is added.
        waitFor(() -> dialog() instanceof ConfirmDialog && dialog().getView() != null);
        assertTrue(texts(dialog().getView()).contains("确定删除收藏的该资讯吗?"));
        // Cancelling closes the dialog and keeps the news row.
        dialog().getView().findViewById(R.id.confirm_cancel).performClick();
        waitFor(() -> dialog() == null);
        assertTrue(shown().contains(NEWS_TITLE));

        row(NEWS_TITLE).findViewById(R.id.swipe_delete_button).performClick();
        waitFor(() -> dialog() instanceof ConfirmDialog && dialog().getView() != null);
        dialog().getView().findViewById(R.id.confirm_confirm).performClick();
        waitFor(() -> shown().contains("暂无收藏"));
        // Confirming removes the news from the database, and with no favourites left the empty
        // text returns.
        assertFalse(MainApplication.getInstance().getDao(AtmProjectNews.class).idExists(12L));
    }

    @Test
    public void rowsOpenTheProjectDetailAndTheNewsDetail() throws Exception {
        startAtCollection("1001");
        row("带看即奖500元").findViewById(R.id.swipe_delete_content).performClick();
        // The content part of a row opens its detail screen; message 103 then brings back the
        // collection with the news still shown.
        waitFor(() -> front() instanceof ProjectDetailFragment && shown().contains("大连市西岗区人民广场北侧"));
        send(103, null);
        waitFor(() -> front() instanceof CollectionFragment && shown().contains(NEWS_TITLE));

        row(NEWS_TITLE).findViewById(R.id.swipe_delete_content).performClick();
        waitFor(() -> front() instanceof MessageDetailFragment && shown().contains("御景样板间开放"));
        send(103, null);
        waitFor(() -> front() instanceof CollectionFragment && shown().contains(NEWS_TITLE));
    }

    @Test
    public void theCallIconOffersTheProjectsNumbers() throws Exception {
        startAtCollection("1001");
        row("带看即奖500元").findViewById(R.id.list_project_item_call).performClick();
        waitFor(() -> dialog() instanceof DataSelectDialog && dialog().getView() != null);
        List<String> choices = texts(dialog().getView());
        assertTrue(choices.containsAll(Arrays.asList("拨打电话", "答疑", "联系对接人")));
        ArrayList<View> found = new ArrayList<>();
        dialog().getView().findViewsWithText(found, "答疑", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The chosen entry starts a dial intent, which opens the dialer with the number rather
        // than placing a call.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13904110001", call.getDataString());
    }

    private static String header(CollectionItemAdapter adapter, int position, ViewGroup parent) {
        // The first text of a freshly built header view is its title.
        return texts(adapter.getHeaderView(position, null, parent)).get(0);
    }

    @Test
    public void projectsComeFirstInTheirOwnSectionAndRecycledRowsChangeKind() throws Exception {
        startAtCollection("1001", "1003");
        CollectionItemAdapter adapter = (CollectionItemAdapter) list().getAdapter();
        ViewGroup parent = list().getWrappedList();
        assertEquals(3, adapter.getCount());
        // Header ids group rows: 1 for the two projects, then 2 for the news, so projects come
        // first.
        assertEquals(Arrays.asList(1L, 1L, 2L), Arrays.asList(adapter.getHeaderId(0), adapter.getHeaderId(1), adapter.getHeaderId(2)));
        assertEquals(Arrays.asList("楼盘收藏", "楼盘收藏", "资讯收藏"),
                Arrays.asList(header(adapter, 0, parent), header(adapter, 1, parent), header(adapter, 2, parent)));

        // One view type: a project row recycled for the news item is rebuilt as a news row, and back.
        View recycled = adapter.getView(2, adapter.getView(0, null, parent), parent);
        // A project row passed as the recycled view for the news position is rebuilt without the
        // project image, and the news row passed back becomes a project row again.
        assertNull(recycled.findViewById(R.id.poject_img));
        assertTrue(texts(recycled).contains(NEWS_TITLE));
        recycled = adapter.getView(1, recycled, parent);
        assertNotNull(recycled.findViewById(R.id.poject_img));
        assertTrue(texts(recycled).contains("华北路·悦府"));

        // Without favourite projects the news start at the top under their own header.
        favourite(false, "1001", "1003");
        // After both favourites are cleared, message 107 and reopening the tab give a new adapter
        // holding only the news.
        send(107, null);
        activity.findViewById(R.id.tabbar_mine_layout).performClick();
        waitFor(() -> front() instanceof CollectionFragment && shown().contains(NEWS_TITLE) && !shown().contains("楼盘收藏"));
        adapter = (CollectionItemAdapter) list().getAdapter();
        assertEquals(1, adapter.getCount());
        // The parent from the earlier list is used only to inflate the header.
        assertEquals("资讯收藏", header(adapter, 0, parent));
    }
}

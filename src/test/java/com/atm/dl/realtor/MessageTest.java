/*
 * Drives the Message tab and its news detail in the running app. Each test starts at Home and
 * polls with waitFor until the screen settles. The news array in data decides what the server
 * answers, and the NetworkUtil.SERVER_PROPERTY system property decides where requests go. Helpers
 * read the list back as news ids, and they pull, search and tap the views as a user would. A test
 * that points the property elsewhere sets it back to server.getBaseUrl() before it expects data
 * again. Message 103 steps back one screen at a time through the detail history.
 */
package com.atm.dl.realtor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.atm.dl.realtor.data.AtmProjectNews;
import com.atm.dl.realtor.net.HttpGetThread;
import com.atm.dl.realtor.server.AtmHouseAgentService;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.view.fragment.MessageDetailFragment;
import com.atm.dl.realtor.view.fragment.MessageFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Message tab, its paging and search, and the news detail. */
public class MessageTest extends AppTestBase {
    /**
     * The first page, newest first: ten ids from 12 down to 3, so news 2 and 1 only arrive when
     * the list is pulled up.
     */
    private static final List<Long> LATEST = ids(12, 11, 10, 9, 8, 7, 6, 5, 4, 3);

    /**
     * Boxes the ids into a List<Long> so that assertEquals can compare it element by element with
     * what rows() returns.
     */
    private static List<Long> ids(long... ids) {
        List<Long> result = new ArrayList<>();
        for (long id : ids) {
            result.add(id);
        }
        return result;
    }

    private void openMessages() {
        startAtHome();
        activity.findViewById(R.id.tabbar_message_layout).performClick();
        // Ten rows means the first page has landed, not only that the fragment is in front.
        waitFor(() -> front() instanceof MessageFragment && rows().size() == 10);
    }

    private PullToRefreshListView listView() {
        return (PullToRefreshListView) front().getView().findViewById(R.id.message_list_view);
    }

    /** Ids of the news rows the list shows. */
    private List<Long> rows() {
        // The refreshable view also holds entries that are not news, and the first news row sits
        // at position 1, so only AtmProjectNews items are collected; with no news the result is
        // empty.
        ListView list = listView().getRefreshableView();
        List<Long> result = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof AtmProjectNews) {
                result.add(((AtmProjectNews) list.getItemAtPosition(i)).getId());
            }
        }
        return result;
    }

    /** Drags the list down from its top or up at its end; the spinner runs until a 227 stops it. */
    private void pull(boolean down) {
        PullToRefreshListView view = listView();
        ListView list = view.getRefreshableView();
        // A pull up only starts from the end, so the list is first scrolled one screen at a time
        // until its last position is visible; a pull down starts from wherever the list is.
        while (!down && list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
        // Twelve synthetic events at x 100, each 10 ms after the last: i 0 is DOWN, 1 to 10 are
        // MOVEs and 11 is UP. y moves a tenth of the way per step, so in a pull down i 5 gives 50
        // + 250 * 5 / 10 = 175, and Math.min keeps the UP at the final 300.
        float from = down ? 50 : 300;
        float to = down ? 300 : 50;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, 100, from + (to - from) * Math.min(i, 10) / 10, 0));
        }
        // The drag must have started a refresh; the wait then needs a reply or a failed request to
        // end it.
        assertTrue(view.isRefreshing());
        waitFor(() -> !view.isRefreshing());
    }

    private int rightIcon() {
        // Reads which drawable resource the title bar's right button shows on its left (compound
        // drawable index 0), which tells the plain favourite icon from the filled one.
        TextView button = (TextView) activity.findViewById(R.id.title_bar_right_button);
        return shadowOf(button.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private void addNews(long id, String projectId, int minutesAgo, String title) {
        // Appends one news entry to the data the server answers from, so it only appears after the
        // next request; content repeats the title and titleImage stays empty.
        JsonObject news = new JsonObject();
        news.addProperty("id", id);
        news.addProperty("projectId", projectId);
        news.addProperty("minutesAgo", minutesAgo);
        news.addProperty("titleImage", "");
        news.addProperty("title", title);
        news.addProperty("content", title);
        data.getAsJsonArray("news").add(news);
    }

    @Test
    public void messageTabShowsTheLatestNewsOfTheArea() {
        openMessages();
        assertEquals(LATEST, rows());
        ListView list = listView().getRefreshableView();
        // Position 1 is the first news row; subtracting the first visible position turns it into a
        // child index, because the ListView holds views only for the rows on screen.
        View first = list.getChildAt(1 - list.getFirstVisiblePosition());
        // The row's texts in layout order: title, content, project name and the age derived from
        // minutesAgo.
        assertEquals(Arrays.asList("人民广场·御景二期今日开盘", "人民广场·御景二期今日正式开盘，推出两室、三室房源共120套。\n开盘当日认购可享总价98折优惠。",
                "人民广场·御景", "2分钟前"), texts(first));
        assertEquals(View.VISIBLE, first.findViewById(R.id.list_message_item_title_img).getVisibility());
    }

    @Test
    public void layersShowLoadingThenErrorThenEmptyAndTappingThemRetries() throws Exception {
        startAtHome();
        String serverUrl = server.getBaseUrl();
        // A socket that takes the connection but never answers holds the first load.
        ServerSocket silent = new ServerSocket(0);
        // Port 0 lets the system pick a free port; with nobody reading the socket, the request
        // hangs and the loading layer stays up.
        System.setProperty(NetworkUtil.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
        activity.findViewById(R.id.tabbar_message_layout).performClick();
        waitFor(() -> front() instanceof MessageFragment && shown().contains("加载中"));
        // Closing the socket drops the pending connection, so the held request fails and the error
        // layer replaces the loading one.
        silent.close();
        waitFor(() -> shown().contains("加载失败，点击重试"));
        assertFalse(shown().contains("加载中"));

        System.setProperty(NetworkUtil.SERVER_PROPERTY, serverUrl);
        // The news array is kept aside and swapped for an empty one, so the retry gets a
        // successful reply with no rows and the empty layer appears; putting the array back lets
        // the next retry fill the list.
        JsonArray news = data.getAsJsonArray("news");
        data.add("news", new JsonArray());
        clickLayer("加载失败，点击重试");
        waitFor(() -> shown().contains("暂无数据，点击重试"));
        assertFalse(shown().contains("加载失败，点击重试"));

        data.add("news", news);
        clickLayer("暂无数据，点击重试");
        waitFor(() -> rows().size() == 10 && !shown().contains("暂无数据，点击重试"));
    }

    /** Points the app at a port that refuses connections; setting the property to the server's URL undoes it. */
    private void refuseRequests() throws IOException {
        // Binding and then closing frees a port nobody listens on, so connections to it are
        // refused at once instead of hanging.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(NetworkUtil.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
    }

    /** Clicks the shown layer holding the text. */
    private void clickLayer(String text) {
        View root = front().getView();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches the text view, and its parent is the layer that takes the
        // click; with no match, get(0) throws IndexOutOfBoundsException.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void pullingDownPrependsNewerNewsAndPullingUpAppendsOlder() {
        openMessages();
        // News 13 is newer than anything shown, so a pull down must put it on top; the pull up
        // then adds 2 and 1 after 3, which gives thirteen rows.
        addNews(13, "1004", 0, "观澜样板间开放");
        pull(true);
        assertEquals(13L, (long) rows().get(0));
        pull(false);
        assertEquals(ids(13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), rows());
        // Replies that carry no news keep the list.
        state().onHttpSuccess(403, null);
        state().onHttpSuccess(404, null);
        // Runs whatever the two calls posted to the main thread before the list is read.
        ShadowLooper.idleMainLooper();
        assertEquals(ids(13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1), rows());
    }

    @Test
    public void failedPullsStillStopTheSpinner() {
        openMessages();
        // With the server stopped, both pulls fail; pull itself checks that the spinner still
        // stops, and the list keeps its first page.
        server.stop();
        pull(true);
        pull(false);
        assertEquals(LATEST, rows());
    }

    @Test
    public void pullsBeforeAnyNewsLoadedFetchTheLatest() throws Exception {
        startAtHome();
        // The first load fails on a port that refuses it.
        refuseRequests();
        activity.findViewById(R.id.tabbar_message_layout).performClick();
        waitFor(() -> front() instanceof MessageFragment && shown().contains("加载失败，点击重试"));

        // No list yet: a pull makes a full load and stops the spinner at once.
        System.setProperty(NetworkUtil.SERVER_PROPERTY, server.getBaseUrl());
        JsonArray news = data.getAsJsonArray("news");
        // An empty news array makes the full load succeed with no rows, which brings up the empty
        // layer.
        data.add("news", new JsonArray());
        pull(true);
        waitFor(() -> shown().contains("暂无数据，点击重试"));

        // An empty list: pulling up asks for the latest news.
        data.add("news", news);
        // With the news back, a pull up from the empty list brings the first page, not older news.
        pull(false);
        assertEquals(LATEST, rows());
    }

    @Test
    public void searchKeepsRowsWhoseProjectNameOrTitleHoldsTheText() {
        openMessages();
        View searchBar = front().getView().findViewById(R.id.message_search_layout);
        // The search bar starts hidden, and the title bar's right button toggles it.
        assertEquals(View.GONE, searchBar.getVisibility());
        activity.findViewById(R.id.title_bar_right_button).performClick();
        waitFor(() -> searchBar.getVisibility() == View.VISIBLE);
        EditText input = (EditText) searchBar.findViewById(R.id.common_search_bar_input);
        input.setText("星海湾");
        // Typing filters the rows without a pull: this text matches news 9 and 5, and the next
        // keeps only news 3.
        waitFor(() -> rows().equals(ids(9, 5)));
        input.setText("交房");
        waitFor(() -> rows().equals(ids(3)));
        activity.findViewById(R.id.title_bar_right_button).performClick();
        // Closing search brings back all ten latest rows.
        waitFor(() -> searchBar.getVisibility() == View.GONE && rows().equals(LATEST));
    }

    private void openFirstNews() {
        openMessages();
        // Position 1 is the first news row, news 12.
        listView().getRefreshableView().performItemClick(null, 1, 0);
        waitFor(() -> front() instanceof MessageDetailFragment && shown().contains("御景样板间开放"));
    }

    @Test
    public void aRowOpensItsDetailAndOtherNewsAndBackWalksBack() {
        openFirstNews();
        // The detail shows the title, the project name and the content first, then the project's
        // other news.
        assertEquals(Arrays.asList("人民广场·御景二期今日开盘", "人民广场·御景",
                "人民广场·御景二期今日正式开盘，推出两室、三室房源共120套。\n开盘当日认购可享总价98折优惠。"), shown().subList(0, 3));
        assertTrue(shown().containsAll(Arrays.asList("御景样板间开放", "御景车位开始认购", "御景一期交房通知")));
        assertEquals(View.VISIBLE, front().getView().findViewById(R.id.message_detail_img).getVisibility());
        assertEquals("楼盘资讯", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());

        // Each tap on an other-news row pushes that news onto the history, and the news it came
        // from then appears among the new page's other news.
        otherNews(0).performClick();
        waitFor(() -> shown().get(0).equals("御景样板间开放") && shown().contains("人民广场·御景二期今日开盘"));
        otherNews(1).performClick();
        waitFor(() -> shown().get(0).equals("御景车位开始认购"));

        // The title bar's back button and message 103 each pop one entry: from the third news back
        // to 御景样板间开放, then to news 12, then to the list with its first page.
        activity.findViewById(R.id.title_bar_left_button).performClick();
        waitFor(() -> shown().get(0).equals("御景样板间开放"));
        send(103, null);
        waitFor(() -> shown().get(0).equals("人民广场·御景二期今日开盘"));
        send(103, null);
        waitFor(() -> front() instanceof MessageFragment && rows().equals(LATEST));
    }

    @Test
    public void aFailedDetailRetriesWhenItsErrorLayerIsTapped() throws Exception {
        openMessages();
        // Requests are refused before the row is tapped, so the detail's own load fails and its
        // error layer shows inside the detail.
        refuseRequests();
        listView().getRefreshableView().performItemClick(null, 1, 0);
        waitFor(() -> front() instanceof MessageDetailFragment && shown().contains("加载失败，点击重试"));

        System.setProperty(NetworkUtil.SERVER_PROPERTY, server.getBaseUrl());
        // With the server URL restored, tapping the layer repeats the detail request.
        clickLayer("加载失败，点击重试");
        waitFor(() -> shown().contains("御景样板间开放") && !shown().contains("加载失败，点击重试"));
    }

    private View otherNews(int index) {
        // Returns the child at index in the detail's other-news container; getChildAt gives null
        // when there are fewer children.
        return ((android.view.ViewGroup) front().getView().findViewById(R.id.message_detail_other_layout)).getChildAt(index);
    }

    @Test
    public void theDetailsRightIconSavesAndRemovesTheNews() throws Exception {
        openFirstNews();
        // News 12 starts unsaved. Each tap on the right button flips the icon and the toast, and
        // it flips whether the DAO holds id 12.
        assertEquals(R.drawable.icon_favourite, rightIcon());
        activity.findViewById(R.id.title_bar_right_button).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_favourite_hover, rightIcon());
        assertTrue(MainApplication.getInstance().getDao(AtmProjectNews.class).idExists(12L));

        activity.findViewById(R.id.title_bar_right_button).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_favourite, rightIcon());
        assertFalse(MainApplication.getInstance().getDao(AtmProjectNews.class).idExists(12L));
    }

    @Test
    public void theHistoryStackActsOnTheShownNewsAndDropsRepliesForPoppedOnes() throws Exception {
        openFirstNews();
        otherNews(0).performClick();
        waitFor(() -> shown().get(0).equals("御景样板间开放"));
        // Saving acts on the news in front, 11, and not on 12 below it in the history.
        activity.findViewById(R.id.title_bar_right_button).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MainApplication.getInstance().getDao(AtmProjectNews.class).idExists(11L));
        assertFalse(MainApplication.getInstance().getDao(AtmProjectNews.class).idExists(12L));

        // Going back shows the news below with its own icon; opening the saved one again shows it filled.
        send(103, null);
        waitFor(() -> shown().get(0).equals("人民广场·御景二期今日开盘"));
        assertEquals(R.drawable.icon_favourite, rightIcon());
        otherNews(0).performClick();
        waitFor(() -> shown().get(0).equals("御景样板间开放"));
        assertEquals(R.drawable.icon_favourite_hover, rightIcon());

        // Back before the pushed news' reply came: the late reply is dropped.
        otherNews(1).performClick();
        // Back is posted straight to the inbox handler right after the tap, before that news'
        // reply can arrive. The wait lets every HttpGetThread finish, so the late reply has been
        // handled before the page is checked for 11 with its filled icon.
        activity.getController().getInboxHandler().sendEmptyMessage(103);
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof HttpGetThread));
        send(0, null);
        assertEquals("御景样板间开放", shown().get(0));
        assertEquals(R.drawable.icon_favourite_hover, rightIcon());

        // The late reply of a popped news is not taken for the news pushed in its place.
        String first = texts(otherNews(1)).get(0);
        String second = texts(otherNews(2)).get(0);
        AtmHouseAgentService held = server;
        // hold keeps the server from answering, and getAsked is emptied so that a new entry proves
        // the request for the first news went out and is being held.
        held.hold();
        held.getAsked().clear();
        otherNews(1).performClick();
        waitFor(() -> held.getAsked().size() > 0 && !shown().contains(first));
        // The pending news is popped and later requests go to a new server. The local held keeps a
        // handle on the old server so its reply can be released once the second news is shown.
        send(103, null);
        startServer();
        otherNews(2).performClick();
        waitFor(() -> shown().get(0).equals(second));
        // The popped news' reply arrives only after the second news is on screen; the last
        // assertion proves the reply did not replace it.
        held.release();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof HttpGetThread));
        held.stop();
        send(0, null);
        assertEquals(second, shown().get(0));
    }
}

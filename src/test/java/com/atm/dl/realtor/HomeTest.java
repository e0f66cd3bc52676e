/*
 * Robolectric tests that drive the Home tab of MainActivity from start to finish. Each test starts
 * the app against the test server and waits on the Home model and the pull-to-refresh list, then
 * taps, pulls or sends Controller messages and checks the list, the status layers, the cache and
 * the dialogs. The helpers unwrap the list adapter from its header wrapper, find status layers by
 * their text, open filter panels and play a pull gesture. After each click the main looper is
 * idled so drawer animations and posted work finish before any assertion. Tests change the shared
 * fixture `data` and `server` before or between steps to steer the replies.
 */
package com.atm.dl.realtor;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.model.DataSelectModel;
import com.atm.dl.realtor.model.HomeModel;
import com.atm.dl.realtor.utils.CacheUtils;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.atm.dl.realtor.view.adapter.ItemProjectAdapter;
import com.atm.dl.realtor.view.fragment.CollectionFragment;
import com.atm.dl.realtor.view.fragment.HomeFragment;
import com.atm.dl.realtor.view.fragment.MessageFragment;
import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;
import com.atm.dl.realtor.view.other.MultiDirectionSlidingDrawer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's jobs, run through MainActivity and the Controller against the stand-in server. */
public class HomeTest extends AppTestBase {
    private static final String ERROR = "加载失败，点击重试";
    private static final String EMPTY = "暂无数据，点击重试";
    /**
     * The four projects in the order the fixture serves them; `names()` is compared to this whole
     * list, so order counts as well as content.
     */
    private static final List<String> ALL = Arrays.asList("人民广场·御景", "星海湾·海韵", "华北路·悦府", "老虎滩·观澜");

    /**
     * Looked up through the Controller on every call, so it follows the current `activity` even
     * after a test rebuilds it.
     */
    private HomeModel model() {
        return (HomeModel) activity.getController().getModel(HomeModel.class.getName(), HomeModel.class);
    }

    private PullToRefreshListView refreshView() {
        return (PullToRefreshListView) activity.findViewById(R.id.cooper_info_house_list);
    }

    private ListView list() {
        return refreshView().getRefreshableView();
    }

    /** The names of the projects the list holds. */
    private List<String> names() {
        // The pull header makes the ListView wrap the adapter in a HeaderViewListAdapter, so the
        // project adapter is reached through `getWrappedAdapter()` and its count excludes the
        // header.
        ItemProjectAdapter adapter = (ItemProjectAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getProjectName());
        }
        return names;
    }

    /** The shown row of the i-th project (the list's first child is its pull header). */
    private View row(int i) {
        // The first visible position counts the header as position 0. With nothing scrolled,
        // `row(0)` is child 1; if the first visible position were 2, `row(2)` would be child 1.
        return list().getChildAt(i + 1 - list().getFirstVisiblePosition());
    }

    /** Enters Home and waits until the list, the filter data and the version have all come. */
    private void startLoaded() {
        startAtHome();
        // The filter tests need the city areas and properties, and the update check needs the
        // version; waiting only for four rows could let a test run before those have come.
        waitFor(() -> names().size() == 4 && model().getCityInfo() != null && model().getPropertyList() != null
                && model().getAppVersion() != null);
    }

    /** The status layer (loading, empty, error) over the Home content whose text is given, or null. */
    private View layer(String text) {
        // The first child of the front fragment's root holds the layers. The loop starts at 1, so
        // child 0 is never matched; each layer's own child 0 is read as its TextView and compared
        // on exact text. When no layer has the text, the result is null, which `shown` treats as
        // not shown.
        ViewGroup status = (ViewGroup) ((ViewGroup) front().getView()).getChildAt(0);
        for (int i = 1; i < status.getChildCount(); i++) {
            View layer = status.getChildAt(i);
            if (((TextView) ((ViewGroup) layer).getChildAt(0)).getText().toString().equals(text)) {
                return layer;
            }
        }
        return null;
    }

    private boolean shown(String layerText) {
        View layer = layer(layerText);
        return layer != null && layer.getVisibility() == View.VISIBLE;
    }

    /** Runs the main looper on for a while, so animations end. */
    private static void idleFor(long millis) {
        // Moves the paused main looper's clock on by the given time and runs everything due by
        // then, including animation frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The full second lets a panel's slide finish, so `pick` can check `isOpened()` straight
        // after the click.
        idleFor(1000);
    }

    /**
     * Opens a filter tab's panel, checks it is open, picks the option and checks the panel closed;
     * returns the panel's options.
     */
    private List<String> pick(int tab, int panel, int options, String option) {
        MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) activity.findViewById(panel);
        click(tab);
        assertTrue(drawer.isOpened());
        // The mask must be visible while a panel is open, and gone once the pick closes it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cooper_info_house_mask).getVisibility());
        ListView list = (ListView) activity.findViewById(options);
        List<String> result = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            result.add((String) list.getAdapter().getItem(i));
        }
        // The position comes from `indexOf`, so the option must be one of the panel's items; the
        // view argument is null because the handler is only expected to use the position.
        list.performItemClick(null, result.indexOf(option), 0);
        idleFor(1000);
        assertFalse(drawer.isOpened());
        assertEquals(View.GONE, activity.findViewById(R.id.cooper_info_house_mask).getVisibility());
        return result;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int resId(ImageView image) {
        // Gives the resource id the drawable was built from. A picture set from a download was not
        // built from `placeholder_house`, which is what the image wait in the first test checks.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** A pull on the list, as a finger draws it down from its top. */
    private void pull() {
        PullToRefreshListView view = refreshView();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10 and moves in 30 px steps to 600, twenty move events, then
        // lifts at 600. All events share the one time `t`. The tests expect `isRefreshing()` to be
        // true right after.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    private DownloadManager downloads() {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** Lets the Controller's outbox be watched: the codes given are kept, not handed to the activity. */
    private List<Integer> catchOutbox(Integer... codes) throws Exception {
        List<Integer> caught = new ArrayList<>();
        // Replaces the Controller's private `mOutboxHandler` by reflection, so it must be called
        // after the app has started and affects only that Controller.
        Field outbox = activity.getController().getClass().getDeclaredField("mOutboxHandler");
        outbox.setAccessible(true);
        outbox.set(activity.getController(), new Handler(Looper.getMainLooper(), msg -> {
            // A message whose `what` is among the given codes is recorded and consumed by
            // returning true. Any other message goes on to `activity.handleMessage`, so the rest
            // of the flow still runs. The returned list fills as messages are dispatched.
            if (Arrays.asList(codes).contains(msg.what)) {
                caught.add(msg.what);
                return true;
            }
            return activity.handleMessage(msg);
        }));
        return caught;
    }

    @Test
    public void homeShowsTheServersProjectsThroughTheCache() {
        startApp();
        // Holding the server keeps the reply back, so the loading layer can be seen before
        // anything arrives.
        server.hold();
        send(103, null);
        assertTrue(shown("加载中"));
        server.release();
        // The version is awaited too, because the no-dialog check at the end is only meaningful
        // once the version has been compared.
        waitFor(() -> names().size() == 4 && model().getAppVersion() != null && !shown("加载中"));
        assertEquals(ALL, names());
        assertEquals(Arrays.asList("新", "人民广场·御景", "成交佣金：总价1.5%", "带看即奖500元"), texts(row(0)));
        assertEquals(Arrays.asList("星海湾·海韵", "成交佣金：总价2%", "成交奖励1万元"), texts(row(1)));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.list_project_item_call).getVisibility());
        assertEquals(R.drawable.icon_favourite, resId((ImageView) row(0).findViewById(R.id.list_project_item_collection)));
        // The picture comes from the server in place of the placeholder.
        ImageView image = (ImageView) row(0).findViewById(R.id.poject_img);
        // The row first shows the placeholder; the wait ends once the loaded picture replaces it.
        waitFor(() -> resId(image) != R.drawable.placeholder_house);
        // The projects were also written to the cache, which later tests read through
        // `CacheUtils`.
        assertEquals(4, CacheUtils.getHouseList().size());
        // The server's version is the app's own: no update dialog.
        assertNull(dialog());
    }

    @Test
    public void errorAndEmptyLayersFollowWhatIsMissingAndTheirTapAsksOnlyForThat() {
        JsonArray projects = data.getAsJsonArray("projects");
        startApp();
        // With the server down, every request fails and only the error layer remains once loading
        // ends.
        server.stop();
        send(103, null);
        waitFor(() -> shown(ERROR));
        assertFalse(shown("加载中"));
        // Back up with no projects and without the city: a missing data set fails before an
        // empty list counts.
        data.add("projects", new JsonArray());
        // With the first city's code changed, the areas request for 210200 finds no matching city,
        // so that data set fails while the list comes back empty.
        data.getAsJsonArray("cities").get(0).getAsJsonObject().addProperty("cityCode", "000000");
        startServer();
        layer(ERROR).performClick();
        waitFor(() -> model().getAppVersion() != null && !model().isLoading());
        // Error wins over empty: the empty list is not shown while a data set is still missing.
        assertTrue(shown(ERROR));
        assertFalse(shown(EMPTY));
        data.getAsJsonArray("cities").get(0).getAsJsonObject().addProperty("cityCode", "210200");
        // Clearing the log leaves only the requests made by this retry to be counted.
        server.getAsked().clear();
        layer(ERROR).performClick();
        waitFor(() -> shown(EMPTY));
        assertFalse(shown(ERROR));
        // Only two requests go out, one of them the city areas, so data already loaded, such as
        // the version, is not asked for again.
        assertEquals(2, server.getAsked().size());
        assertTrue(server.getAsked().contains("v2/myInfo/getCityWithAreaList/210200"));
        // The list is asked for the changes since the empty answer: the projects come in later.
        for (JsonElement project : projects) {
            project.getAsJsonObject().addProperty("changedSecondsAgo", -60);
        }
        data.add("projects", projects);
        layer(EMPTY).performClick();
        waitFor(() -> names().size() == 4);
        assertFalse(shown(EMPTY) || shown(ERROR) || shown("加载中"));
    }

    @Test
    public void aFilledCacheIsShownWithoutAskingForTheList() {
        startLoaded();
        server.getAsked().clear();
        server.hold();
        // The app starts again over the same database.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        send(103, null);
        // The four names are there before any reply, so they come from the cache.
        assertEquals(ALL, names());
        server.release();
        waitFor(() -> model().getAppVersion() != null && !model().isLoading());
        // Only the version, the properties and the city areas were asked for.
        assertEquals(3, server.getAsked().size());
        assertFalse(server.getAsked().toString().contains("getCooperateHouseList"));
    }

    @Test
    public void filterTabsOpenTheirPanelsAndNarrowTheList() {
        startLoaded();
        // The filters stack. Two rooms leaves three projects; 90 to 120 m² leaves two; 12000 to
        // 16000 per m² leaves one; 西岗区 leaves none.
        assertEquals(Arrays.asList("不限", "一居", "二居", "三居", "四居及以上"), pick(R.id.cooper_search_type_house_type_layout,
                R.id.cooper_search_type_house_type_panel, R.id.cooper_info_house_type_list, "二居"));
        assertEquals("二居", text(R.id.cooper_search_type_house_type));
        assertEquals(Arrays.asList("人民广场·御景", "华北路·悦府", "老虎滩·观澜"), names());
        assertEquals(Arrays.asList("不限", "50平以下", "50-90平", "90-120平", "120-144平", "144平以上"),
                pick(R.id.cooper_search_type_square_layout, R.id.cooper_search_type_square_panel,
                        R.id.cooper_info_square_list, "90-120平"));
        assertEquals("90-120平", text(R.id.cooper_search_type_square));
        assertEquals(Arrays.asList("人民广场·御景", "老虎滩·观澜"), names());
        assertEquals(Arrays.asList("不限", "8000元以下", "8000-12000元", "12000-16000元", "16000-20000元", "20000元以上"),
                pick(R.id.cooper_search_type_single_price_layout, R.id.cooper_search_type_single_price_panel,
                        R.id.cooper_info_single_price_list, "12000-16000元"));
        assertEquals(Arrays.asList("老虎滩·观澜"), names());
        assertEquals(Arrays.asList("不限", "中山区", "西岗区", "沙河口区", "甘井子区", "高新园区", "金州区", "旅顺口区"),
                pick(R.id.cooper_search_type_area_layout, R.id.cooper_search_type_area_panel,
                        R.id.cooper_info_district_list, "西岗区"));
        assertEquals("西岗区", text(R.id.cooper_search_type_area));
        assertEquals(0, names().size());
        // Picking 不限 in the area panel clears only that filter: the tab shows its default title 区域
        // again, and the one project matching the other filters returns.
        pick(R.id.cooper_search_type_area_layout, R.id.cooper_search_type_area_panel, R.id.cooper_info_district_list, "不限");
        assertEquals("区域", text(R.id.cooper_search_type_area));
        assertEquals(Arrays.asList("老虎滩·观澜"), names());
        // The mask closes an open panel.
        click(R.id.cooper_search_type_area_layout);
        assertTrue(((MultiDirectionSlidingDrawer) activity.findViewById(R.id.cooper_search_type_area_panel)).isOpened());
        click(R.id.cooper_info_house_mask);
        assertFalse(((MultiDirectionSlidingDrawer) activity.findViewById(R.id.cooper_search_type_area_panel)).isOpened());
        assertEquals(View.GONE, activity.findViewById(R.id.cooper_info_house_mask).getVisibility());
    }

    @Test
    public void searchBarKeepsTheProjectsWhoseNameHoldsTheText() {
        startLoaded();
        View bar = activity.findViewById(R.id.cooper_search_layout);
        assertEquals(View.GONE, bar.getVisibility());
        // The title bar's right button toggles the search bar between gone and visible.
        click(R.id.title_bar_right_button);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) activity.findViewById(R.id.common_search_bar_input)).setText("海");
        // The list is read after a short idle, so filtering that is posted rather than done at
        // once has run.
        idleFor(100);
        assertEquals(Arrays.asList("星海湾·海韵"), names());
        // Cancel clears the input, hides itself and brings back all four projects.
        click(R.id.common_search_bar_cancel);
        assertEquals("", text(R.id.common_search_bar_input));
        assertEquals(View.GONE, activity.findViewById(R.id.common_search_bar_cancel).getVisibility());
        assertEquals(ALL, names());
        click(R.id.title_bar_right_button);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void favouriteIconTogglesTheCachedFlag() {
        startLoaded();
        // Each tap flips the cached favourite flag of project 1001, shows a toast and swaps the
        // icon. The second tap restores both the flag and the icon.
        row(0).findViewById(R.id.list_project_item_collection).performClick();
        idleFor(100);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CacheUtils.getHouseInfoVOByHouseId("1001").isFavorite());
        assertEquals(R.drawable.icon_favourite_hover, resId((ImageView) row(0).findViewById(R.id.list_project_item_collection)));
        row(0).findViewById(R.id.list_project_item_collection).performClick();
        idleFor(100);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtils.getHouseInfoVOByHouseId("1001").isFavorite());
        assertEquals(R.drawable.icon_favourite, resId((ImageView) row(0).findViewById(R.id.list_project_item_collection)));
    }

    @Test
    public void callIconOffersTheNumbersAndDialsThePickedOne() {
        startLoaded();
        row(0).findViewById(R.id.list_project_item_call).performClick();
        idleFor(100);
        // Options are found by tag equal to their shown text, so `findViewWithTag("联系对接人")` clicks
        // that contact's row.
        assertTrue(texts(dialog().getView()).containsAll(Arrays.asList("拨打电话", "答疑", "联系对接人")));
        dialog().getView().findViewWithTag("联系对接人").performClick();
        idleFor(100);
        assertNull(dialog());
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the picked contact's number from the fixture.
        assertEquals(Uri.parse("tel:0411-82810001"), dial.getData());
        // The close button only dismisses.
        row(0).findViewById(R.id.list_project_item_call).performClick();
        idleFor(100);
        dialog().getView().findViewById(R.id.data_select_close).performClick();
        idleFor(100);
        assertNull(dialog());
        // `getNextStartedActivity` takes the intent off the queue, so null here means the close
        // button started no new activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** With more than three choices the list scrolls in a box three rows high. */
    @Test
    public void aLongChoiceListShowsThreeRows() {
        startLoaded();
        DataSelectModel choices = new DataSelectModel();
        // A LinkedHashMap keeps the four choices in insertion order.
        Map<String, String> data = new LinkedHashMap<>();
        for (String name : Arrays.asList("一", "二", "三", "四")) {
            data.put(name, name);
        }
        choices.setData(data);
        Message msg = Message.obtain();
        // Message 230 is handed straight to the activity with the choices as its object, and the
        // activity opens the choice dialog.
        msg.what = 230;
        msg.obj = choices;
        activity.handleMessage(msg);
        idleFor(100);
        View row = dialog().getView().findViewWithTag("一");
        // Four rows of equal height fit a box three rows high. The later check that the height is
        // above 0 keeps 0 = 3 × 0 from passing.
        assertEquals(3 * row.getHeight(), dialog().getView().findViewById(R.id.data_select_content_layout).getHeight());
        assertTrue(row.getHeight() > 0);
    }

    @Test
    public void pullToRefreshMergesTheProjectsChangedSinceTheLastLoad() {
        // The time is taken in seconds before the start, so any load time the app later sends is
        // no earlier than this.
        long before = System.currentTimeMillis() / 1000;
        startLoaded();
        // Project 1002 is renamed and marked as changed, so only a request for changes returns the
        // new name.
        project("1002").addProperty("projectName", "星海湾·海韵二期");
        project("1002").addProperty("changedSecondsAgo", -3600);
        server.getAsked().clear();
        pull();
        assertTrue(refreshView().isRefreshing());
        waitFor(() -> !refreshView().isRefreshing());
        assertEquals(Arrays.asList("人民广场·御景", "星海湾·海韵二期", "华北路·悦府", "老虎滩·观澜"), names());
        String asked = server.getAsked().get(0);
        assertTrue(asked, asked.startsWith("projectHouseTemp/getCooperateHouseList/210200/"));
        // The last path segment is a time in seconds, and it is not earlier than the start of this
        // test.
        assertTrue(asked, Long.parseLong(asked.substring(asked.lastIndexOf('/') + 1)) >= before);
        // A failed refresh stops the spinner too and keeps the list.
        server.stop();
        // Pulling with the server stopped must still end the spinner and keep all four rows.
        server = null;
        pull();
        assertTrue(refreshView().isRefreshing());
        waitFor(() -> !refreshView().isRefreshing());
        assertEquals(4, names().size());
        // So does a reply without content.
        startServer();
        server.hold();
        pull();
        // The held request is awaited so that the success callback below is matched to a pull in
        // progress.
        waitFor(() -> server.getAsked().size() > 0);
        // A success with code 405 and no body must also end the spinner and keep the list.
        state().onHttpSuccess(405, null);
        waitFor(() -> !refreshView().isRefreshing());
        assertEquals(4, names().size());
    }

    @Test
    public void tappingAProjectOpensItsDetail() {
        startLoaded();
        View home = front().getView();
        // Position 1 is the first project, because the header holds position 0.
        list().performItemClick(row(0), 1, 0);
        waitFor(() -> front() instanceof ProjectDetailFragment);
        assertEquals("人民广场·御景", text(R.id.title_bar_title));
        // The new screen is not laid over Home: Home is hidden.
        assertEquals(View.GONE, home.getVisibility());
    }

    @Test
    public void newerVersionOffersTheUpdateAndInstallsTheDownload() {
        // A version string above the app's own makes the update dialog appear.
        data.getAsJsonObject("version").addProperty("version", "1.0.1");
        startAtHome();
        waitFor(() -> dialog() != null && dialog().getView() != null);
        assertTrue(texts(dialog().getView()).containsAll(Arrays.asList("新版本", "修复已知问题\n优化楼盘列表加载速度", "更新", "取消")));
        assertTrue(dialog().isCancelable());
        dialog().getView().findViewById(R.id.confirm_confirm).performClick();
        idleFor(100);
        assertNull(dialog());
        assertFalse(activity.isFinishing());
        // The download id is kept by the application, and it is used to match the
        // download-complete broadcast.
        long id = MainApplication.getInstance().getDownloadId();
        DownloadManager.Request request = shadowOf(downloads()).getRequest(id);
        assertEquals(Uri.parse(server.getBaseUrl() + "download/atm-realtor.apk"), shadowOf(request).getUri());
        // Another download's end is not ours; ours starts the installer on the file.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        idleFor(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idleFor(100);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(shadowOf(request).getDestination(), install.getData());
    }

    @Test
    public void compulsoryUpdateCannotBeDismissed() throws Exception {
        data.getAsJsonObject("version").addProperty("version", "1.1");
        // With `compulsoryUpdate` set, the dialog cannot be cancelled and its cancel button reads
        // 退出.
        data.getAsJsonObject("version").addProperty("compulsoryUpdate", "1");
        startApp();
        // The outbox is caught after start but before the dialog, so code 232 from 退出 is recorded
        // instead of being acted on by the activity.
        List<Integer> caught = catchOutbox(232);
        send(103, null);
        waitFor(() -> dialog() != null && dialog().getView() != null);
        assertFalse(dialog().isCancelable());
        assertEquals("退出", ((TextView) dialog().getView().findViewById(R.id.confirm_cancel)).getText().toString());
        dialog().getView().findViewById(R.id.confirm_cancel).performClick();
        idleFor(100);
        assertEquals(Arrays.asList(232), caught);
        // Shown again at the next start, its "更新" downloads and ends the activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        send(103, null);
        waitFor(() -> dialog() != null && dialog().getView() != null);
        dialog().getView().findViewById(R.id.confirm_confirm).performClick();
        idleFor(100);
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tabsSwitchScreensAndColours() {
        startLoaded();
        int orange = activity.getResources().getColor(R.color.orange1);
        int black = activity.getResources().getColor(R.color.black);
        // Only the selected tab's text is orange; the others turn black after a switch.
        assertEquals(orange, ((TextView) activity.findViewById(R.id.tabbar_home_text)).getCurrentTextColor());
        click(R.id.tabbar_message_layout);
        waitFor(() -> front() instanceof MessageFragment);
        assertEquals(orange, ((TextView) activity.findViewById(R.id.tabbar_message_text)).getCurrentTextColor());
        assertEquals(black, ((TextView) activity.findViewById(R.id.tabbar_home_text)).getCurrentTextColor());
        click(R.id.tabbar_home_layout);
        waitFor(() -> front() instanceof HomeFragment);
        click(R.id.tabbar_mine_layout);
        waitFor(() -> front() instanceof CollectionFragment);
        assertEquals(orange, ((TextView) activity.findViewById(R.id.tabbar_mine_text)).getCurrentTextColor());
        assertEquals(black, ((TextView) activity.findViewById(R.id.tabbar_home_text)).getCurrentTextColor());
        assertEquals(black, ((TextView) activity.findViewById(R.id.tabbar_message_text)).getCurrentTextColor());
    }

    @Test
    public void refreshKeepsTheCachedFavouritesAndTheProjectsItDidNotBring() {
        startLoaded();
        // The favourite flag is set before the refresh, so the merge must keep it.
        row(0).findViewById(R.id.list_project_item_collection).performClick();
        idleFor(100);
        project("1001").addProperty("houseVantage", "带看即奖800元");
        project("1001").addProperty("changedSecondsAgo", -3600);
        pull();
        waitFor(() -> !refreshView().isRefreshing());
        // After the spinner stops, the rows are given a second to rebind before the icon is read.
        idleFor(1000);
        AtmHouseInfoVO cached = CacheUtils.getHouseInfoVOByHouseId("1001");
        // The refreshed field is taken from the server, while the favourite flag and the three
        // projects the request did not return stay as cached.
        assertEquals("带看即奖800元", cached.getHouseVantage());
        assertTrue(cached.isFavorite());
        assertEquals(R.drawable.icon_favourite_hover, resId((ImageView) row(0).findViewById(R.id.list_project_item_collection)));
        assertEquals(ALL, names());
    }

    @Test
    public void searchCountsWithTheFiltersAndOnlyWhileItsBarIsShown() {
        startLoaded();
        pick(R.id.cooper_search_type_area_layout, R.id.cooper_search_type_area_panel, R.id.cooper_info_district_list, "中山区");
        click(R.id.title_bar_right_button);
        ((EditText) activity.findViewById(R.id.common_search_bar_input)).setText("御");
        idleFor(100);
        // The search text and the area filter combine: the project matching 御 is not in 中山区, so
        // nothing is left.
        assertEquals(0, names().size());
        click(R.id.title_bar_right_button);
        // Hiding the bar drops the search but keeps the area filter. Showing it again applies the
        // text still in the input.
        assertEquals(Arrays.asList("老虎滩·观澜"), names());
        click(R.id.title_bar_right_button);
        assertEquals(0, names().size());
    }
}

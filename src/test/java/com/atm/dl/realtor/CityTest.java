package com.atm.dl.realtor;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.atm.dl.realtor.view.fragment.CityFragment;
import com.atm.dl.realtor.view.fragment.HomeFragment;
import com.atm.dl.realtor.view.other.city.view.PinnedHeaderListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The City screen, opened from the Home title bar. */
public class CityTest extends AppTestBase {

    private PinnedHeaderListView list() {
        return (PinnedHeaderListView) activity.findViewById(R.id.list_view);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private Object field(String name) throws Exception {
        Field field = PinnedHeaderListView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(list());
    }

    private void touchIndexBar(int action, float y) {
        long t = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, action, list().getWidth() - 5, y, 0));
    }

    private void openCity() {
        activity.findViewById(R.id.title_bar_city_layout).performClick();
        waitFor(() -> front() instanceof CityFragment && rows().size() > 0);
    }

    @Test
    public void cityScreenListsCitiesUnderLettersFiltersByPrefixAndGoesBack() throws Exception {
        startAtHome();
        openCity();
        assertEquals("选择城市", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals(Arrays.asList("A", "鞍山", "澳门", "B", "包头", "北京", "C"), rows().subList(0, 7));
        assertEquals(56, rows().size());
        assertFalse(list().getAdapter().isEnabled(0));
        // A finger halfway down the index bar (18 letters) jumps to the tenth, L (out of touch
        // mode the list selects its first city), and the pinned header shows the letter.
        touchIndexBar(MotionEvent.ACTION_DOWN, list().getHeight() * 9.5f / 18);
        touchIndexBar(MotionEvent.ACTION_UP, list().getHeight() * 9.5f / 18);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("兰州", rows().get(list().getFirstVisiblePosition()));
        assertTrue((Boolean) field("mHeaderVisible"));
        assertEquals("L", ((TextView) field("mHeaderView")).getText().toString());
        // Typing keeps the cities whose name starts with the text (济南 holds it later on).
        ((EditText) activity.findViewById(R.id.search_view)).setText("南");
        waitFor(() -> rows().equals(Arrays.asList("N", "南京", "南宁")));
        assertFalse((Boolean) field("mIndexBarVisible"));
        ((EditText) activity.findViewById(R.id.search_view)).setText("");
        waitFor(() -> rows().size() == 56);
        // Back, and the title's back button, return to Home.
        send(103, null);
        waitFor(() -> front() instanceof HomeFragment);
        openCity();
        activity.findViewById(R.id.title_bar_left_button).performClick();
        waitFor(() -> front() instanceof HomeFragment);
    }

    /** Typing on while a result is shown: the next list is built aside, not in the shown one. */
    @Test
    public void theNextFilterResultIsBuiltWithoutChangingTheShownList() {
        startAtHome();
        openCity();
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        EditText search = (EditText) activity.findViewById(R.id.search_view);
        search.setText("南");
        waitFor(() -> tasks.size() == 1);
        search.setText("北");
        waitFor(() -> tasks.size() == 2);
        tasks.get(0).run();
        waitFor(() -> rows().equals(Arrays.asList("N", "南京", "南宁")));
        assertEquals(View.VISIBLE, list().getVisibility());
        // The second search's background step runs while the first result is on screen.
        tasks.get(1).run();
        assertEquals(Arrays.asList("N", "南京", "南宁"), rows());
        waitFor(() -> rows().equals(Arrays.asList("B", "北京")));
    }
}

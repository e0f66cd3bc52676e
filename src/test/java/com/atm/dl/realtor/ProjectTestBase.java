/*
 * Helpers shared by the project screen tests. They reach the Home and project detail models
 * through the activity's controller. They open a project's detail by sending message 124 with
 * house info taken from Home's list. They feed synthetic touches to views and idle Robolectric's
 * main looper afterwards, so posted work has run before any check.
 */
package com.atm.dl.realtor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.atm.dl.realtor.controller.co.HomeProjectItemClickCO;
import com.atm.dl.realtor.data.AtmHouseInfoVO;
import com.atm.dl.realtor.model.HomeModel;
import com.atm.dl.realtor.model.ProjectDetailModel;
import com.atm.dl.realtor.view.fragment.ProjectDetailFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Opens a project's detail from Home, as a tap on its row there does; taps and swipes views. */
public abstract class ProjectTestBase extends AppTestBase {

    protected HomeModel home() {
        return (HomeModel) activity.getController().getModel(HomeModel.class.getName(), HomeModel.class);
    }

    protected ProjectDetailModel detail() {
        return (ProjectDetailModel) activity.getController()
                .getModel(ProjectDetailModel.class.getName(), ProjectDetailModel.class);
    }

    /** Starts at Home, waits for the project list, opens the project and waits for its detail. */
    protected void openProject(String houseId) {
        startAtHome();
        // The house list must be loaded first, because the info sent with the click comes from it.
        waitFor(() -> home().getHouseList() != null && !home().getHouseList().isEmpty());
        HomeProjectItemClickCO co = new HomeProjectItemClickCO();
        // The last item with a matching id wins; with no match, the CO carries no house info.
        for (AtmHouseInfoVO info : home().getHouseList()) {
            if (info.getHouseId().equals(houseId)) {
                co.setHouseInfo(info);
            }
        }
        send(124, co);
        // Waiting on getHouseNews as well makes sure the detail's data has arrived, not just the
        // fragment.
        waitFor(() -> front() instanceof ProjectDetailFragment && detail().getHouseNews() != null);
    }

    protected String title() {
        return ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    protected void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same point 50 ms apart form a tap; idling 500 ms lets any delayed
        // click handling run.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** A quick horizontal drag by dx pixels, then frames (drawing runs the pager's scroll) until it settles. */
    protected void swipe(View view, int dx) {
        long t = SystemClock.uptimeMillis();
        // With dx -200, the finger moves from the centre 40 px per MOVE, from x - 40 to x - 200,
        // then lifts at x + dx after 60 ms.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5f, 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, 50, 0));
        // The pager's scroll advances as it is drawn, so the parent is drawn into an offscreen
        // bitmap 30 times, 20 ms apart (about 600 ms), to let it settle.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            ((View) view.getParent()).draw(canvas);
        }
        ShadowLooper.idleMainLooper();
    }
}

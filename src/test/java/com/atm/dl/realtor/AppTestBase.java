package com.atm.dl.realtor;

import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.atm.dl.realtor.controller.Controller;
import com.atm.dl.realtor.net.HttpEventListener;
import com.atm.dl.realtor.server.AtmHouseAgentService;
import com.atm.dl.realtor.utils.DBHelper;
import com.atm.dl.realtor.utils.NetworkUtil;
import com.atm.dl.realtor.view.activity.MainActivity;
import com.atm.dl.realtor.view.fragment.AtmBaseFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * Runs the real app under Robolectric against the stand-in API server, started in-process on a
 * free port for each test; {@link #data} may be changed before {@link #startApp()}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected JsonObject data;
    protected AtmHouseAgentService server;
    protected MainActivity activity;

    @Before
    public void setUpServer() throws Exception {
        // The database helper is a process-wide singleton; each test gets a fresh application.
        Field helper = DBHelper.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        data = AtmHouseAgentService.loadData();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty(NetworkUtil.SERVER_PROPERTY);
    }

    protected void startServer() {
        server = new AtmHouseAgentService(data);
        server.start(0);
        System.setProperty(NetworkUtil.SERVER_PROPERTY, server.getBaseUrl());
    }

    /** Starts the server and the app, which shows the Login screen. */
    protected MainActivity startApp() {
        startServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Starts the app and leaves the Login screen with back, which leads to Home. */
    protected MainActivity startAtHome() {
        startApp();
        send(103, null);
        waitFor(() -> front().getClass().getSimpleName().equals("HomeFragment"));
        return activity;
    }

    /** The server data's project with this houseId. */
    protected JsonObject project(String houseId) {
        for (JsonElement project : data.getAsJsonArray("projects")) {
            if (project.getAsJsonObject().get("houseId").getAsString().equals(houseId)) {
                return project.getAsJsonObject();
            }
        }
        return null;
    }

    protected void send(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        activity.getController().getInboxHandler().sendMessage(msg);
        ShadowLooper.idleMainLooper();
    }

    /** The controller's current state, which receives the replies of the requests it made. */
    protected HttpEventListener state() {
        try {
            Field state = Controller.class.getDeclaredField("mState");
            state.setAccessible(true);
            return (HttpEventListener) state.get(activity.getController());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected AtmBaseFragment front() {
        return activity.getFrontFragment();
    }

    /** The texts the front fragment shows. */
    protected List<String> shown() {
        return texts(front().getView());
    }

    /** The shown ConfirmDialog or DataSelectDialog (both use this tag). */
    protected DialogFragment dialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DataSelectDialog");
    }

    /** Runs the main looper until the condition holds (replies come from HTTP threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts (or hints of empty fields) of the shown TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return result;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            result.add((text.length() == 0 && text.getHint() != null ? text.getHint() : text.getText()).toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}

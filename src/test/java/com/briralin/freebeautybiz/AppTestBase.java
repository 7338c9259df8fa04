package com.briralin.freebeautybiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briralin.base.BaseListFragment;
import com.briralin.base.BasePagerAdapter;
import com.briralin.base.BaseTabActivity;
import com.briralin.base.data.DBManager;

import com.briralin.base.event.EventReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.internal.DebouncingOnClickListener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stub.server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process for each test
 * with server.url pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // ButterKnife blocks clicks until a posted runnable runs; one left queued by a test that
        // ended would block every later test's clicks.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        server = BackendServer.start(0);
        System.setProperty("server.url", server.url());
        DBManager.token = null;
    }

    @After
    public void stopServer() throws Exception {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (Exception ignored) {
            }
        }
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server.stop();
        System.clearProperty("server.url");
    }

    /** Logs the seed shop account in on the server and saves its token as the login screen does. */
    protected void loggedIn() {
        DBManager.getInstance().saveToken(login("13800138000", "123456"));
    }

    protected String login(String phone, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/open/common/login").openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(("loginName=" + phone + "&password=" + password + "&loginType=0&uType=502").getBytes("UTF-8"));
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
            return reply.getAsJsonObject("data").get("token").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) fail("condition not met in time");
                Thread.sleep(15);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected void waitForToast(final String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected Intent waitForStarted(final Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity that the given screen asked for, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = waitForStarted(from);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return launch(type, intent);
    }

    protected void setText(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** ButterKnife ignores a click until the previous one's re-enable has run on the looper. */
    protected void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Clicks a ButterKnife-bound view, then lets its debounce reset. */
    protected void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list page of a tab screen's tab. */
    protected BaseListFragment<?> list(BaseTabActivity a, int tab) {
        return (BaseListFragment<?>) ((BasePagerAdapter) a.getViewPager().getAdapter()).getItem(tab);
    }

    /** Clicks the first view under root whose text is the given one. */
    protected void clickText(View root, String text) {
        View v = findByText(root, text);
        if (v == null) fail("no view with text " + text);
        v.performClick();
    }

    protected View findByText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized screen and returns the row at the position. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Answers the gallery pick the screen asked for with a 7x5 PNG, as the system gallery would. */
    protected void pickImage(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        try {
            File png = new File(activity.getCacheDir(), "picked.png");
            ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Keeps the events sent to the receiver name "Picker". */
    public static class Receiver {
        final List<EventReceiver> got = new ArrayList<>();

        @Subscribe
        public void on(EventReceiver e) {
            if ("Picker".equals(e.getReceiverName())) got.add(e);
        }
    }

    protected boolean dialogHas(String text) {
        return latestDialog() != null && latestDialog().isShowing()
                && findByText(latestDialog().getWindow().getDecorView(), text) != null;
    }

    protected void clickInDialog(String text) {
        Dialog d = latestDialog();
        if (d == null) fail("no dialog");
        clickText(d.getWindow().getDecorView(), text);
    }
}

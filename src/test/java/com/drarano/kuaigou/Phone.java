package com.drarano.kuaigou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drarano.kuaigou.ui.main.activity.MainActivtiy;
import com.drarano.kuaigou.util.PrefsStore;
import com.vondear.rxtools.s;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a phone under Robolectric: starts the stand-in server, launches the app from its manifest,
 * starts the activities that the app asks for, runs the main looper, taps as a finger does and tells what the screen
 * shows.
 */
public final class Phone {
    private static Process server;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Phone() {
    }

    /** Starts stubs/server unless a server already answers on its port (the README command starts one). */
    public static synchronized void startServer() throws Exception {
        if (listening() || server != null) {
            return;
        }
        File jar = new File("stubs/server/target/kuaigou-server.jar");
        if (!jar.isFile()) {
            throw new IllegalStateException("build the stand-in server first: mvn -f stubs/server/pom.xml package");
        }
        server = new ProcessBuilder("java", "-jar", jar.getPath())
                .redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "kuaigou-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        long end = System.currentTimeMillis() + 20000;
        while (!listening()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("stand-in server did not start, see kuaigou-server.log in the temp folder");
            }
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("localhost", 8360), 200);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Launches the launcher activity of the manifest, as the home screen does. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** The app from its launcher icon, on a later launch (no guide): the splash moves on to the main screen. */
    public static MainActivtiy openApp() {
        PrefsStore.saveBoolean("first_enter_app", false);
        launch();
        run(1600);
        Activity main = follow();
        if (!(main instanceof MainActivtiy)) {
            throw new AssertionError("not the main screen: " + main);
        }
        return (MainActivtiy) main;
    }

    /** Starts an activity as the system would for the given intent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<?> controller = Robolectric.buildActivity((Class) type, intent).setup();
            started.add(controller);
            return (Activity) controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts every activity the app asked for since the last call; returns the one on top. */
    public static Activity follow() {
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                start(next);
            }
        }
        return top();
    }

    /** The activity on top of the started ones that is not finishing. */
    public static Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = (Activity) started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Closes every activity the test started, as the system does when the app goes away, so none stays subscribed. */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = started.get(i);
            if (!((Activity) controller.get()).isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // an activity already paused or stopped by the test goes straight to destroy
                    controller.destroy();
                }
            }
        }
        started.clear();
    }

    /** Lets the phone run for the given time: the clock moves on and the main looper runs what is due. */
    public static void run(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, also waiting in real time for network replies, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * A finger's tap: the nearest view from it upwards that takes clicks gets the click, after the main looper has
     * run what is due and followed by a frame (ButterKnife takes one tap per looper turn).
     */
    public static void tap(View view) {
        run(0);
        View target = view;
        while (!target.hasOnClickListeners()) {
            if (!(target.getParent() instanceof View)) {
                throw new AssertionError("nothing takes a tap on " + view);
            }
            target = (View) target.getParent();
        }
        target.performClick();
        run(20);
    }

    /**
     * Lets the next tap through the click guards as a user's pause would: RxTool's fast-click guard (real time), and
     * ButterKnife's, whose re-enabling post a previous tap may have left in a looper that was reset.
     */
    public static void forgetLastTap() {
        try {
            Field last = s.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Rows of an XRecyclerView's own adapter (its wrapper adds the refresh header and the loading footer). */
    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    /** The view of the XRecyclerView's row at a position (position 0 of the wrapper is the header), laid out first. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position + 1);
        run(50);
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** The text of the latest toast, also of ToastUtils' toasts, which carry their own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** What the screen shows: the activity, then each visible view with its id and text. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = String.valueOf(view.getId());
            }
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (!id.isEmpty() || text) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (text) {
                out.append(" \"").append(((TextView) view).getText()).append('"');
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the screen into a PNG (a real picture in Robolectric's native graphics mode). */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static long now() {
        return SystemClock.uptimeMillis();
    }
}

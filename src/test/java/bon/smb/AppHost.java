package bon.smb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import bon.smb.activity.unsign_cert.NonMemberSignInHelper;
import bon.smb.data.SignInHelper;
import bon.smb.data.UserManager;
import smbstub.SmbStub;

/**
 * The host's part of running the app under Robolectric: the stand-in server, the app's own
 * Activities started from the Intents the app sends, the main looper and the loaders' threads run
 * until the screen settles, and what a screen shows.
 */
public final class AppHost {

    public static SmbStub stub;

    private AppHost() {
    }

    /** Starts the stand-in server with its starting data. */
    public static void startStub() throws Exception {
        stub = SmbStub.start("stubs/smbstub/data.properties");
    }

    public static void stopStub() {
        stub.stop();
    }

    /** A test's rule: the stand-in server from its starting data, and a new app process. */
    public static class Fresh extends ExternalResource {
        @Override
        protected void before() throws Exception {
            startStub();
            newProcess();
        }

        @Override
        protected void after() {
            stopStub();
        }
    }

    /** Clears the app's static singletons, as a new process would (Robolectric keeps statics between tests). */
    public static void newProcess() {
        try {
            for (Object[] f : new Object[][] { { SignInHelper.class, "mInstance" }, { SignInHelper.class, "mUserInfo" },
                { NonMemberSignInHelper.class, "mInstance" }, { NonMemberSignInHelper.class, "mUserInfo" },
                { UserManager.class, "mManager" } }) {
                Field field = ((Class<?>) f[0]).getDeclaredField((String) f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (its clock too) and waits for the loaders' threads until all is quiet for a second. */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int quiet = 0, i = 0; quiet < 10 && i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
                    || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    /** Creates the Activity an Intent names, runs it to resumed and lets it settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(c, intent).setup().get();
            settle();
            pagesLoaded(a.getWindow().getDecorView());
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T launch(Class<T> c) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /**
     * Robolectric's WebView renders nothing and never ends a page load: a screen's web views that
     * were given content are told here that their page finished, as a device's would be.
     */
    public static void pagesLoaded(View v) {
        if (v instanceof WebView) {
            ShadowWebView w = shadowOf((WebView) v);
            String url = w.getLastLoadedUrl() != null ? w.getLastLoadedUrl()
                    : w.getLastLoadData() != null || w.getLastLoadDataWithBaseURL() != null ? "about:blank" : null;
            if (url != null && w.getWebViewClient() != null) {
                w.getWebViewClient().onPageFinished((WebView) v, url);
                settle();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                pagesLoaded(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    public static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** Runs the IntentService the app started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static void runService() throws ClassNotFoundException {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(i.getComponent().getClassName()), i)
                .create().handleIntent();
        settle();
    }

    /** The Intent the app started last, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts what the app asked for last (older requests are dropped); null if it asked for nothing. */
    public static Activity follow() {
        Intent next = null;
        for (Intent i = started(); i != null; i = started())
            next = i;
        return next == null ? null : launch(next);
    }

    /** Launches an Intent and follows the screens the app starts until it starts none. */
    public static Activity run(Intent intent) {
        Activity a = launch(intent);
        for (Activity next = follow(); next != null; next = follow())
            a = next;
        return a;
    }

    /** The manifest's launcher under the application class, run to the screen it reaches. */
    public static Activity startApp() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return run(launcher);
    }

    /** The texts a person sees: the showing dialog's, else the screen's, and the last toast. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        collect(root, out);
        if (ShadowToast.getLatestToast() != null)
            out.add(ShadowToast.getTextOfLatestToast());
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The message of the alert showing now, or null. */
    public static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing())
            return null;
        return shadowOf((AlertDialog) d).getMessage().toString();
    }

    /** Draws the screen into a PNG (real pixels under @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}

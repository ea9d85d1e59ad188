package com.bravira.wssy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravira.wssy.widget.dialog.PrivacyPolicyDialog;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Joins the tests to the app as Android would: the launcher intent, started activities, the main looper, the stand-in server. */
public final class AppTestSupport {
    /**
     * 0 until the server is started. It starts once per JVM and later tests reuse it.
     */
    private static int port;

    private AppTestSupport() {
    }

    /** Starts the stand-in server, makes it this JVM's HTTP and HTTPS proxy and trusts its certificate, so the app's hosts reach it. */
    public static void startStandInServer() throws Exception {
        if (port == 0) {
            port = StandInServer.start(0);
        }
        // OkHttp's default proxy selector reads these properties, so every host the app calls goes
        // to localhost.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(port));
        // This trust store replaces the JVM default, so HTTPS checks use only its certificates.
        System.setProperty("javax.net.ssl.trustStore", StandInServer.KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", StandInServer.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /**
     * Gives each test its own default EventBus, as a new process would. Robolectric drops the main looper's messages
     * between tests; a background post caught there leaves the old bus's main-thread poster waiting for ever.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        // With the static field cleared, the next EventBus.getDefault() builds a new bus. The old
        // bus keeps its subscribers.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the activity the manifest names as launcher, from the launch intent. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // A package without a launcher activity gives a null intent, and start then throws.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the app from the launcher, agrees to the privacy dialog and follows it to the main screen. */
    public static Activity startMain() throws ClassNotFoundException {
        Activity splash = launch();
        // The dialog must be both the latest one and showing.
        if (!(latestDialog() instanceof PrivacyPolicyDialog) || !latestDialog().isShowing()) {
            throw new AssertionError("the privacy dialog is not shown");
        }
        ((PrivacyPolicyDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The next activity can be started by posted work, so the looper runs until the start is
        // recorded.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return next(splash);
    }

    /** Starts the activity that {@code from} last asked for. */
    public static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started activity is taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, or this throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and its clock) until the condition holds; background threads post back to it. */
    public static void waitUntil(BooleanSupplier condition) {
        // Allows 15 seconds of wall-clock time. Each round advances the looper clock 100 ms and
        // sleeps 20 ms so background threads can post.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a person sees under {@code view}, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Invisible and gone views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Clicks the visible view under {@code root} whose text is {@code text}. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        // Idles the main looper so that work the click posted has run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly. The first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of the launch flow from the manifest's launcher activity: the consent popup,
 * agreeing, declining and opening the agreement text. launch resolves and starts the launcher by
 * class name, popup reads the latest PopupWindow, and next builds whatever activity was last
 * started. idleUntil and shows poll the main looper until server data appears. Consent stored
 * through SPUtils persists between launches within a test, which the second launch in the first
 * test depends on.
 */
package com.zenroza.zenroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroza.base.utils.SPUtils;
import com.zenroza.standin.ApiServer;
import com.zenroza.zenroza.view.login.AgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The program's start: the launcher activity from the manifest, against the stand-in API server.
 * Each screen reached is printed and saved as a screenshot (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Called only for its effect; the returned server is not kept.
        ApiServer.shared();
        app = RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity and lets its 500 ms check and posted work run. */
    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        // 600 ms covers the 500 ms check, and the extra idle then runs work posted at that clock
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static PopupWindow popup() {
        // Gives the latest popup shown anywhere in the app, or null when none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The activity the given one started, created and shown. */
    private static Activity next(Activity from) {
        // Robolectric removes the intent it returns here, so a second call sees the next started
        // activity, or null.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), started);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, started).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class name in the intent that cannot be loaded fails the test like an assertion.
            throw new AssertionError(e);
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        // Advances the looper clock 50 ms per step for up to 10 s of wall time. It does not fail
        // on timeout; callers assert afterwards.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Whether a list under v shows rows (the home tab's courses once they arrive). */
    private static boolean shows(View v) {
        // A RecyclerView counts when it has attached children, and its children are not searched.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) return ((android.view.ViewGroup) v).getChildCount() > 0;
        if (!(v instanceof android.view.ViewGroup)) return false;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        // Depth first; returns true at the first RecyclerView with rows anywhere below.
        for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i))) return true;
        return false;
    }

    @Test
    public void firstLaunchAsksConsentThenAgreeOpensMainAndLaterLaunchesSkipIt() throws Exception {
        Activity splash = launch();
        PopupWindow warn = popup();
        assertNotNull("consent popup not shown", warn);
        assertTrue(warn.isShowing());
        View content = warn.getContentView();
        // The popup's root is drawn over the splash window, so the screenshot shows both.
        Screens.save("01-" + splash.getClass().getSimpleName() + "-consent",
                splash.getWindow().getDecorView(), content.getRootView());

        content.findViewById(R.id.tv_submit).performClick();
        // The stored is_agree flag is what the second launch below is expected to act on by
        // skipping the popup.
        assertEquals(true, SPUtils.getInstance().get(app, "is_agree", false));
        assertTrue(splash.isFinishing());
        Activity main = next(splash);
        assertEquals(MainActivity.class, main.getClass());
        // Course rows arrive from the server asynchronously, so the test polls before asserting.
        idleUntil(() -> shows(main.getWindow().getDecorView()));
        assertTrue("the home tab shows no course from the server", shows(main.getWindow().getDecorView()));
        Screens.save("02-" + main.getClass().getSimpleName(), main.getWindow().getDecorView());

        // With consent already stored, the splash is expected to finish at once and start
        // MainActivity with login_success set.
        Activity again = launch();
        assertTrue(again.isFinishing());
        Intent started = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("login_success", false));
    }

    @Test
    public void declineClosesWithoutStoringConsent() throws Exception {
        Activity splash = launch();
        popup().getContentView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // Boolean.TRUE.equals treats a null or non-boolean stored value as not agreed as well.
        assertFalse(Boolean.TRUE.equals(SPUtils.getInstance().get(app, "is_agree", false)));
        assertFalse(popup().isShowing());
    }

    @Test
    public void agreementLinkOpensTheTextFromTheServer() throws Exception {
        Activity splash = launch();
        TextView title = popup().getContentView().findViewById(R.id.tv_title);
        Spanned text = (Spanned) title.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The title has exactly two links, and the second one opens AgreementActivity.
        assertEquals(2, links.length);
        links[1].onClick(title);
        Activity agreement = next(splash);
        assertEquals(AgreementActivity.class, agreement.getClass());
        TextView body = agreement.findViewById(R.id.tv_agree_content);
        // The agreement text comes from the server, so the test waits until the body has text.
        idleUntil(() -> body.getText().length() > 0);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.center_title)).getText().toString());
        assertTrue(body.getText().length() > 0);
        Screens.save("03-" + agreement.getClass().getSimpleName(), agreement.getWindow().getDecorView());
    }
}

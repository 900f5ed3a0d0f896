package com.pelletro.photo_stop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the tests. They run in LooperMode INSTRUMENTATION_TEST: the main looper runs free on its
 * own thread, as on a device, so pages are built and driven on it and the test waits for results.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public abstract class Ui {
    private static final List<ActivityController<?>> pages = new ArrayList<>();

    /** FileProvider caches the files-dir root in a static, and each test has its own files dir. */
    @Before
    public void freshFileProvider() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Destroys the pages a test built, so none stays registered on the static EventBus. */
    @After
    public void destroyPages() {
        main(() -> {
            for (ActivityController<?> c : pages) {
                try {
                    c.destroy();
                } catch (RuntimeException e) {
                    // already gone
                }
            }
            pages.clear();
        });
    }

    public static void main(Runnable r) {
        InstrumentationRegistry.getInstrumentation().runOnMainSync(r);
    }

    public static <T> T get(Callable<T> c) {
        AtomicReference<T> ref = new AtomicReference<>();
        main(() -> {
            try {
                ref.set(c.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return ref.get();
    }

    /** Waits up to 10 s for the condition, checked on the main thread. */
    public static void await(String what, Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        while (!get(cond)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static <A extends Activity> A start(Class<A> cls, Intent intent) {
        return get(() -> {
            ActivityController<A> c = Robolectric.buildActivity(cls, intent);
            pages.add(c);
            return c.setup().get();
        });
    }

    /** Waits for the next page that the app starts and returns its intent. */
    public static Intent next() {
        AtomicReference<Intent> ref = new AtomicReference<>();
        await("a started activity", () -> {
            ref.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return ref.get() != null;
        });
        return ref.get();
    }

    /** Waits for the app to start cls, then builds that page from the intent the app sent. */
    public static <A extends Activity> A open(Class<A> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    private static ActivityController<?> controller(Activity a) {
        for (ActivityController<?> c : pages) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new AssertionError("not a page of this test");
    }

    /** Turns the screen of page a to landscape and returns the page shown afterwards. */
    public static Activity turn(Activity a) {
        return get(() -> {
            Configuration land = new Configuration(a.getResources().getConfiguration());
            land.orientation = Configuration.ORIENTATION_LANDSCAPE;
            land.screenWidthDp = land.screenHeightDp;
            land.screenHeightDp = a.getResources().getConfiguration().screenWidthDp;
            return (Activity) controller(a).configurationChange(land).get();
        });
    }

    /** Leaves page a as the system does (pause, stop, destroy); its ticking view tv then stays still. */
    public static void assertStopsWhenLeft(Activity a, TextView tv) {
        main(() -> controller(a).pause().stop().destroy());
        String shown = get(() -> tv.getText().toString());
        sleep(100);
        assertEquals("still ticking after leaving", shown, get(() -> tv.getText().toString()));
    }

    public static void click(View v) {
        main(v::performClick);
    }

    /** Clicks a TitleBarView's back (0), title (1) or menu (2). */
    public static void bar(Activity a, int barId, int child) {
        click(((ViewGroup) a.findViewById(barId)).getChildAt(child));
    }

    public static String toast() {
        return get(ShadowToast::getTextOfLatestToast);
    }

    public static void awaitToast(String text) {
        await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks a button (AlertDialog.BUTTON_POSITIVE / NEGATIVE) of the dialog shown last. */
    public static void answer(int which) {
        await("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        main(() -> d.getButton(which).performClick());
    }
}

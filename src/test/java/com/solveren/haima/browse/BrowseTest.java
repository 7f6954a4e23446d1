package com.solveren.haima.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.solveren.haima.AppTest;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.activity.mainHome.MainActivity;
import com.solveren.haima.view.X5WebView;

import java.lang.reflect.Method;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Helpers of the browse tests (B2-B9): the launcher, the next screen, and the H5 page's calls on a bridge. */
abstract class BrowseTest extends AppTest {
    static ActivityController<MainActivity> launched;

    /** The user leaves the app: its tab fragments (kept by FragmentFactory) are free for the next launch. */
    @After
    public void leave() {
        if (launched != null) {
            launched.pause().stop().destroy();
            launched = null;
        }
    }

    /** The launcher as a user who agreed to the terms earlier; the permission requests are taken off the queue. */
    static MainActivity launch() throws ReflectiveOperationException {
        PreferenceUtil.setServiceAgree(RuntimeEnvironment.getApplication(), "service_agree", true);
        launched = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = launched.get();
        waitFor(() -> true);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        return main;
    }

    static View root(MainActivity main, Class<? extends Fragment> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The last URL the screen's web view was told to load. */
    static String loaded(View root) {
        return shadowOf((WebView) find(root, X5WebView.class).getView()).getLastLoadedUrl();
    }

    /** Lets a reply that changes nothing visible arrive (the in-process server answers in milliseconds). */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static Intent next(Activity a, Class<? extends Activity> screen) {
        Intent i = next(a);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** What the page does: calls the method of the bridge under "android" (by name, as the JS engine does). */
    static Object page(View root, String method, Object... args) throws Exception {
        Object r = invoke(bridge(root), method, args);
        waitFor(() -> true);
        return r;
    }

    /** The same call from the JavaBridge thread, where pages' calls really arrive. */
    static void pageOnBridgeThread(View root, String method) throws Exception {
        Object bridge = bridge(root);
        Exception[] failure = new Exception[1];
        Thread t = new Thread(() -> {
            try {
                invoke(bridge, method);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }
}

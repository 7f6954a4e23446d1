package com.solveren.haima.buyer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.solveren.haima.AppTest;
import com.solveren.haima.Cache.LitePal.BuyerLoginCache;
import com.solveren.haima.Cache.LitePal.SellerShopCache;
import com.solveren.haima.Cache.PreferenceUtil;
import com.solveren.haima.R;
import com.solveren.haima.activity.mainHome.MainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/** Helpers of the buyer's My-area and community tests: launcher, screens, rows, the page's bridge calls, picked files. */
abstract class BuyerTest extends AppTest {

    /** A buyer signed in as the login leaves it (cache row, "buy_login"), on the launcher after agreeing earlier. */
    static MainActivity launch(Store.User[] who, String phone) throws ReflectiveOperationException {
        NIMClient.getService(AuthService.class).logout();
        LitePal.deleteAll(BuyerLoginCache.class);
        LitePal.deleteAll(SellerShopCache.class);
        who[0] = signIn(phone);
        PreferenceUtil.setServiceAgree(RuntimeEnvironment.getApplication(), "service_agree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // permission requests
        }
        return main;
    }

    /** Taps a row of the My tab; the screen it opens. */
    static Intent myTab(MainActivity main, int rowId) {
        main.findViewById(R.id.btn_my).performClick();
        waitFor(() -> true);
        main.findViewById(rowId).performClick();
        return next(main);
    }

    /** The list row at an adapter position, laid out as on a tall screen. */
    static View row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the view with the id that was added last (a custom title bar covers the base one). */
    static void tap(Activity a, int id) {
        java.util.List<View> found = new ArrayList<>();
        collect(root(a), id, found);
        found.get(found.size() - 1).performClick();
        waitFor(() -> true);
    }

    private static void collect(View v, int id, java.util.List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /** The text of the last toast, once the main looper has shown it. */
    static String toast() {
        waitFor(() -> true);
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> true);
    }

    /** The page's call of a bridge method under "android" (by name, as the JS engine does). */
    static Object page(Activity a, String method, Object... args) throws Exception {
        Object r = invoke(bridge(root(a)), method, args);
        waitFor(() -> true);
        return r;
    }

    /** The picker screen (PhotoActivity/VideoActivity) as a user uses it: the gallery, files chosen; its result goes back. */
    static void pick(Activity caller, Intent picker, String... names) throws Exception {
        Activity p = open(picker);
        p.findViewById(R.id.tv_wall).performClick();
        Intent gallery = next(p);
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), n);
            Files.write(f.toPath(), ("data of " + n).getBytes());
            paths.add(f.getPath());
        }
        shadowOf(p).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        assertTrue(p.isFinishing());
        shadowOf(caller).receiveResult(picker, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        waitFor(() -> true);
    }

    /** A list the server gives the user (its "data"). */
    @SuppressWarnings("unchecked")
    static java.util.List<Map<String, Object>> list(String path, Store.User u) throws Exception {
        return (java.util.List<Map<String, Object>>) call("GET", path + "?token=" + u.token + "&userId=" + u.uid + "&uId=" + u.uid).get("data");
    }
}

/*
 * A blank, title-less activity that acts on the "type" extra each time it resumes. When type is
 * "0", it sets MainActivityState to true with state id 100, returns result code 2 and finishes.
 * Any other value leaves it open and empty.
 */
package com.solveren.haima.activity.toolActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.solveren.haima.HttpBean.MainActivityState;
import com.solveren.haima.activity.baseActivity.BaseActivity;

import java.util.Objects;

public class OnResultActivity extends BaseActivity {

    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new View(this));
        mIntent = getIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra becomes "null", which never equals "0".
        String type = "" + mIntent.getStringExtra("type");

        if (Objects.equals(type, "0")) {
            MainActivityState.setState(true);
            MainActivityState.setStateID(100);
            setResult(2);
            finish();
        }
    }
}

/*
 * Opens LauncherActivity when ActivityStack holds no activity, then always finishes itself, so
 * this screen is never left showing.
 */
package com.almerio.loan.module.helper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.almerio.baselib.util.ActivityStack;
import com.almerio.loan.module.main.ui.LauncherActivity;

public class JPushActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityStack.getInstance().size() == 0) {
            Intent intent = new Intent(this, LauncherActivity.class);
            startActivity(intent);
        }

        finish();
    }
}

/*
 * Applies the theme, inflates the main layout and wires the extra_study view so that a tap opens
 * Extra_Study_List.
 */
package com.selronor.tezkr.subject_chapters;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.selronor.tezkr.R;
import com.selronor.tezkr.change_theme.Utils;
import com.selronor.tezkr.extra_study.Extra_Study_List;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.changeTheme(MainActivity.this);
        setContentView(R.layout.activity_main);

        findViewById(R.id.extra_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain explicit Intent with no extras.
                startActivity(new Intent(MainActivity.this, Extra_Study_List.class));
            }
        });
    }
}

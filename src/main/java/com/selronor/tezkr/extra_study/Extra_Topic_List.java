/*
 * Shows a themed screen with a toolbar as its action bar and a plain list of the topic strings
 * carried in the launching Intent.
 */
package com.selronor.tezkr.extra_study;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selronor.tezkr.R;
import com.selronor.tezkr.change_theme.Utils;

import java.util.ArrayList;

/**
 * Lists, one a row, the topics that Extra_Study_List sends as the topic_list extra.
 */
public class Extra_Topic_List extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView so the inflated layout uses this theme.
        Utils.changeTheme(Extra_Topic_List.this);
        setContentView(R.layout.activity_extra__topic__list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        @SuppressWarnings("unchecked")
        ArrayList<String> topics = (ArrayList<String>) getIntent().getSerializableExtra("topic_list");
        ListView list = findViewById(R.id.list);
        // Each string becomes one simple_list_item_1 row, in list order.
        list.setAdapter(new ArrayAdapter<>(Extra_Topic_List.this, android.R.layout.simple_list_item_1, topics));
    }
}

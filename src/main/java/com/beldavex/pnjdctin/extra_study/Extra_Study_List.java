/*
 * Shows six study tiles that are unlocked by spending points, plus the point balance kept under
 * BUCKET_TIME in the app's preferences. The prices are 60, 120, 180, 240, 322 and 382 points. The
 * user can either spend points on a new tile or reopen one unlocked before. onCreate reads the
 * balance and runs, in rising order, every threshold block that the balance reaches, and after
 * them a separate block for balances under 60. A view holds only one click listener, so for each
 * tile the listener assigned last is the one that works. Unlocking goes through popupBucketUpdate:
 * its Yes button sets the tile's CLICK_ flag, subtracts the price and recreates the activity, so
 * the tiles are rebuilt from the new state.
 */
package com.beldavex.pnjdctin.extra_study;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selronor.tezkr.R;
import com.selronor.tezkr.change_theme.Utils;
import com.selronor.tezkr.dbhelper.DBHelper;
import com.selronor.tezkr.extra_study.Extra_Topic_List;
import com.selronor.tezkr.subject_chapters.MainActivity;

import java.util.ArrayList;

/**
 * Tiles are numbered 10 to 60 in view names and flag keys, while their labels and prices run 60,
 * 120, 180, 240, 322, 382. So layout50, txt_50 and CLICK_50 belong to "Redeem 322 Points", and
 * layout60, txt_60 and CLICK_60 belong to "Redeem 382 Points". Any new tile needs its own flag,
 * label, threshold block and popup branch kept in step with these.
 */
public class Extra_Study_List extends AppCompatActivity {

    /**
     * The txt_ views only ever receive the tile_highlight background in this class; nothing resets
     * them. Each screen therefore shows exactly what the state read in its own onCreate implies,
     * and recreate() starts again from the layout's default look.
     */
    TextView txt_10,txt_20,txt_30,txt_40,txt_50,txt_60,txt_bucket;
    SharedPreferences preferences;
    /**
     * One editor is shared by every listener and by the dialog. apply() writes to disk in the
     * background but updates the in-memory preferences at once, so a later getInt or getBoolean on
     * the same object already sees the new value.
     */
    SharedPreferences.Editor editor;
    DBHelper db;
    LinearLayout layout10,layout20,layout30,layout40,layout50,layout60;
    /**
     * Overwritten on every tile open with the list that get_extra_topics returns for that tile's
     * label, and then handed to the intent. It holds only the most recent fetch and is not read
     * anywhere else here.
     */
    ArrayList<String> list_extra_topic;
    /**
     * return_stat starts true on each new instance and is set false only inside the dialog's Yes
     * handler. compare stores whatever popupBucketUpdate returns.
     */
    boolean return_stat = true,compare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // changeTheme runs before setContentView so that any theme it applies is already in place
        // when the layout views are inflated.
        super.onCreate(savedInstanceState);
        Utils.changeTheme(this);
        setContentView(R.layout.activity_extra__study__list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on the toolbar's up arrow. Its press reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Click listeners go on these container layouts, not on the text views, so the whole tile
        // area reacts to a tap while the text view inside carries only the highlight.
        layout10 = findViewById(R.id.lay10);
        layout20 = findViewById(R.id.lay20);
        layout30 = findViewById(R.id.lay30);
        layout40 = findViewById(R.id.lay40);
        layout50 = findViewById(R.id.lay50);
        layout60 = findViewById(R.id.lay60);

        txt_10 = findViewById(R.id.txt_10);
        txt_20 = findViewById(R.id.txt_20);
        txt_30 = findViewById(R.id.txt_30);
        txt_40 = findViewById(R.id.txt_40);
        txt_50 = findViewById(R.id.txt_50);
        txt_60 = findViewById(R.id.txt_60);
        txt_bucket = findViewById(R.id.txt_bucket);

        // Every BUCKET_TIME, CLICK_ and EXTRA_CHAPTER read or write in this class goes through
        // this one private preferences file. Code elsewhere that changes the balance or the flags
        // must use the same file name for these tiles to see it.
        preferences= Extra_Study_List.this.getSharedPreferences("com.beldavex.pnjdctin", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // A missing key reads as 0, so a fresh install shows 0 and reaches only the below-60
        // block. This text is set only in onCreate; a purchase recreates the activity, so it then
        // shows the new balance.
        txt_bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME", 0)));

        // A new DBHelper is made for each activity instance, so recreate() after a purchase builds
        // a fresh one along with the views.
        db = new DBHelper(this);

        // Writes the balance read at startup to logcat under the bucket_time_extra tag. It uses
        // the same value that the threshold checks below compare against.
        Log.i("bucket_time_extra",String.valueOf(preferences.getInt("BUCKET_TIME", 0)));

        // Threshold blocks are separate ifs, not else-ifs, so a balance of 250 runs the 60, 120,
        // 180 and 240 blocks in that order. Whatever each block assigns to a layout replaces the
        // previous block's listener. In that case tiles 10 to 40 end up with redeem-or-open
        // listeners, while tiles 50 and 60 get a listener only if their CLICK_ flag is already
        // true.
        if(preferences.getInt("BUCKET_TIME", 0)>=60){
            // Tile 10 is highlighted as affordable here whether or not it was unlocked, because a
            // balance of 60 or more covers its price.
            txt_10.setBackgroundResource(R.drawable.tile_highlight);

            // A tile unlocked earlier stays highlighted and opens directly even when the current
            // balance is below its price. For example, with a balance of 80 after spending 120,
            // tile 20 is still reachable through this branch.
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tile's label is the lookup key for its topics. The same string is
                        // used as the EXTRA_CHAPTER value and as the dialog text, so a label must
                        // match in all three places.
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        // Every launch of Extra_Topic_List from this screen passes status "1" and
                        // from "2" alongside the topic list. These listeners on already-unlocked
                        // higher tiles do not write EXTRA_CHAPTER, so it keeps whatever value was
                        // stored last.
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }

            // Assigned after the CLICK_ checks above, so in this block it is the listener tile 10
            // keeps. It reads CLICK_10 when tapped: an unlocked tile opens straight away,
            // otherwise the purchase dialog appears with the 60-point price.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_10", false)) {
                        // The dialog is asynchronous, so the value stored in compare is decided
                        // before the user answers.
                        compare = popupBucketUpdate("Redeem 60 Points", 60);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        // Removes and then re-puts EXTRA_CHAPTER so that the key holds this tile's
                        // label before Extra_Topic_List starts. The net stored result is the new
                        // label.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }
        // Runs on top of the 60 block when the balance is at least 120, and again reassigns
        // listeners for every tile it touches. Tiles 10 and 20 are highlighted unconditionally
        // because both prices are covered.
        if(preferences.getInt("BUCKET_TIME", 0)>=120){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            // Tiles above this block's tier, from 30 through 60, get a highlight and a direct-open
            // listener only when their flag shows they were already bought.
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }

            // Placed after the CLICK_10 check earlier in this block, so this redeem-or-open
            // listener replaces any direct-open listener assigned there and is the one that stays
            // on tile 10.
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_10", false)) {
                        compare = popupBucketUpdate("Redeem 60 Points", 60);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            // Tile 20 becomes purchasable only from this block upward. With a balance of 100, the
            // 120 block never runs, so an unbought tile 20 gets no listener and no highlight.
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_20", false)) {
                        // Passes 120, which popupBucketUpdate both matches to pick the CLICK_20
                        // branch and subtracts from the balance.
                        compare = popupBucketUpdate("Redeem 120 Points", 120);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 120 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }
        // With at least 180 points, tiles 10 to 30 are affordable and get redeem-or-open listeners
        // at the end of this block. Tiles 40 to 60 open only if already unlocked.
        if(preferences.getInt("BUCKET_TIME", 0)>=180){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            // Same direct-open listener as in the earlier blocks. Whether it survives depends on
            // whether a later redeem-or-open assignment in this same block targets layout20, which
            // it does further down.
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_10", false)) {
                        compare = popupBucketUpdate("Redeem 60 Points", 60);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_20", false)) {
                        compare = popupBucketUpdate("Redeem 120 Points", 120);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 120 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            // Tile 30 first becomes purchasable here. Its price, 180, is passed on so the popup
            // can set CLICK_30 and subtract 180 points.
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_30", false)) {
                        compare = popupBucketUpdate("Redeem 180 Points", 180);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 180 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }
        // At 240 or more, tiles 10 to 40 are highlighted as affordable. The CLICK_ checks for 10
        // to 30 are followed by their redeem-or-open listeners later in the block, which take
        // precedence on those tiles.
        if(preferences.getInt("BUCKET_TIME", 0)>=240){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);
            txt_40.setBackgroundResource(R.drawable.tile_highlight);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            // Tiles 50 and 60 cost more than this block's threshold, so here they are opened only
            // if previously bought.
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_10", false)) {
                        compare = popupBucketUpdate("Redeem 60 Points", 60);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_20", false)) {
                        compare = popupBucketUpdate("Redeem 120 Points", 120);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 120 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_30", false)) {
                        compare = popupBucketUpdate("Redeem 180 Points", 180);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 180 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            // Tile 40 becomes purchasable here. Example: a balance of 250 buying this tile leaves
            // 10, and after recreate() only the below-60 block runs, where the new CLICK_40 flag
            // keeps tile 40 highlighted and openable.
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_40", false)) {
                        compare = popupBucketUpdate("Redeem 240 Points", 240);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 240 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }
        // At 322 or more, tiles 10 to 50 are highlighted as affordable. Only tile 60 still depends
        // on its CLICK_60 flag within this block.
        if(preferences.getInt("BUCKET_TIME", 0)>=322){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);
            txt_40.setBackgroundResource(R.drawable.tile_highlight);
            txt_50.setBackgroundResource(R.drawable.tile_highlight);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_10", false)) {
                        compare = popupBucketUpdate("Redeem 60 Points", 60);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_20", false)) {
                        compare = popupBucketUpdate("Redeem 120 Points", 120);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 120 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_30", false)) {
                        compare = popupBucketUpdate("Redeem 180 Points", 180);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 180 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_40", false)) {
                        compare = popupBucketUpdate("Redeem 240 Points", 240);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 240 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            // Tile 50 is priced at 322 points. That is the number passed here, the number checked
            // in the popup branch, and the threshold of this block.
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_50", false)) {
                        compare = popupBucketUpdate("Redeem 322 Points", 322);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 322 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }
        // The last threshold block, reached at 382 or more. Every tile is highlighted, and by the
        // end every layout has a redeem-or-open listener, so any direct-open listener assigned
        // above in this block is replaced for all six tiles.
        if(preferences.getInt("BUCKET_TIME", 0)>=382){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);
            txt_40.setBackgroundResource(R.drawable.tile_highlight);
            txt_50.setBackgroundResource(R.drawable.tile_highlight);
            txt_60.setBackgroundResource(R.drawable.tile_highlight);

            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }

            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_10", false)) {
                        compare = popupBucketUpdate("Redeem 60 Points", 60);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_20", false)) {
                        compare = popupBucketUpdate("Redeem 120 Points", 120);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 120 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_30", false)) {
                        compare = popupBucketUpdate("Redeem 180 Points", 180);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 180 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_40", false)) {
                        compare = popupBucketUpdate("Redeem 240 Points", 240);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 240 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_50", false)) {
                        compare = popupBucketUpdate("Redeem 322 Points", 322);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 322 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
            // Only here does tile 60 become purchasable. Its price of 382 is the amount subtracted
            // if the user confirms.
            layout60.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!preferences.getBoolean("CLICK_60", false)) {
                        compare = popupBucketUpdate("Redeem 382 Points", 382);
                    } else {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER", "Redeem 382 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                }
            });
        }
        // Cannot run together with any threshold block, since those need at least 60. With a
        // balance of 0, or anything under 60, no tile can be bought, and a tile is highlighted and
        // clickable only if its CLICK_ flag is already set.
        if(preferences.getInt("BUCKET_TIME", 0)<60){
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);
                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the direct-open listeners in the threshold blocks, each listener
                        // in this block also stores the tile label under EXTRA_CHAPTER before
                        // starting Extra_Topic_List.
                        list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);
                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);
                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);
                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 240 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);
                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 322 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);
                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 382 Points");
                        editor.apply();
                        Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        intent.putExtra("status", "1");
                        intent.putExtra("topic_list", list_extra_topic);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                    }
                });
            }
        }
        if(!preferences.getBoolean("CLICK_10",false) && !preferences.getBoolean("CLICK_20",false)&& !preferences.getBoolean("CLICK_30",false)
            && !preferences.getBoolean("CLICK_40",false) && !preferences.getBoolean("CLICK_50",false) && !preferences.getBoolean("CLICK_60",false)
            && !preferences.getBoolean("CLICK_70",false)){
        }


    }

    /**
     * Shows a confirmation dialog naming the tile and returns at once, because show() does not
     * wait for the user. The value returned is return_stat as it stands at call time, which is
     * true on a fresh instance. The Yes handler later unlocks the tile, opens its topics,
     * subtracts the points and rebuilds the screen. hours is both the branch selector and the
     * amount subtracted.
     */
    public boolean popupBucketUpdate(String extra_study,final int hours){
        // Built on this activity as context, so the dialog is tied to this instance and goes away
        // when recreate() rebuilds it.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure you want to select "+extra_study)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // hours picks which CLICK_ flag to set and which label to load. Any value
                        // other than the six prices would match no branch but still be subtracted
                        // below.
                        if(hours==60){
                            // The CLICK_ flag is what keeps a tile usable in later onCreate runs
                            // after its price has been spent. It is saved before the balance
                            // changes.
                            editor.putBoolean("CLICK_10", true);
                            editor.apply();
                            // Loads the tile's topics and records its label under EXTRA_CHAPTER
                            // before launching, the same steps as reopening an unlocked tile.
                            list_extra_topic = db.get_extra_topics("Redeem 60 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 60 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("topic_list", list_extra_topic);
                            intent.putExtra("from", "2");
                            startActivity(intent);
                        }
                        else if(hours==120){
                            editor.putBoolean("CLICK_20", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 120 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 120 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("topic_list", list_extra_topic);
                            intent.putExtra("from", "2");
                            startActivity(intent);
                        }
                        else if(hours==180){
                            editor.putBoolean("CLICK_30", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 180 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 180 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("topic_list", list_extra_topic);
                            intent.putExtra("from", "2");
                            startActivity(intent);
                        }
                        else if(hours==240){
                            editor.putBoolean("CLICK_40", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 240 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 240 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("topic_list", list_extra_topic);
                            intent.putExtra("from", "2");
                            startActivity(intent);
                        }
                        else if(hours==322){
                            // Tile 50 is stored under CLICK_50 even though its price and label are
                            // 322.
                            editor.putBoolean("CLICK_50", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 322 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 322 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("topic_list", list_extra_topic);
                            intent.putExtra("from", "2");
                            startActivity(intent);
                        }
                        else if(hours==382){
                            // Tile 60's flag is CLICK_60, matched here by its 382-point price.
                            editor.putBoolean("CLICK_60", true);
                            editor.apply();
                            list_extra_topic = db.get_extra_topics("Redeem 382 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER", "Redeem 382 Points");
                            editor.apply();
                            Intent intent = new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            intent.putExtra("status", "1");
                            intent.putExtra("topic_list", list_extra_topic);
                            intent.putExtra("from", "2");
                            startActivity(intent);
                        }

                        // Deduct the redeemed points from the bucket
                        int bucket_time = preferences.getInt("BUCKET_TIME", 0) - hours;
                        editor.putInt("BUCKET_TIME", bucket_time);
                        editor.apply();

                        // Set only after the purchase is saved. The caller has already received
                        // its return value by now, and recreate() makes a new instance whose field
                        // starts at true again.
                        return_stat = false;
                        dialog.dismiss();
                        // Rebuilds the activity so onCreate re-reads the reduced balance and the
                        // new flag. This re-runs the threshold blocks, resets highlights and
                        // listeners, and updates txt_bucket.
                        recreate();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the dialog; no flag, balance or chapter is written.
                dialog.dismiss();
            }
        }).show();

        return return_stat;
    }
    /**
     * Handles the toolbar up arrow by starting MainActivity with DRAWER_STAT set to "close" and
     * reporting the item as consumed. Any other menu item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean allow;
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("DRAWER_STAT", "close");
                startActivity(intent);
                allow = true;
                break;
            default:
                allow = super.onOptionsItemSelected(item);
        }
        return allow;
    }
    /**
     * Starts MainActivity with DRAWER_STAT "close" instead of calling super. The back press
     * therefore does not finish this activity, and it stays beneath the new MainActivity.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("DRAWER_STAT", "close");
        startActivity(intent);
    }
}

/*
 * Shows six extra-study tiers that cost 60, 120, 180, 240, 350 and 410 points, read against the
 * BUCKET_TIME balance in the com.selronor.tezkr shared preferences. onCreate runs one block for
 * each cost the balance reaches, in rising order. Each block highlights the tiers it covers and
 * sets click listeners, and because setOnClickListener replaces any earlier listener, the block
 * for the highest cost reached decides what each tile does. An unredeemed tier opens
 * popupBucketUpdate, whose Yes button sets the tier's CLICK_ flag, opens Extra_Topic_List,
 * subtracts the cost and recreates the screen. A tier whose flag is set opens Extra_Topic_List
 * directly, with no prompt and no charge.
 */
package com.selronor.tezkr.extra_study;

import android.app.AlertDialog;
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
import com.selronor.tezkr.subject_chapters.MainActivity;

import java.util.ArrayList;

/**
 * Tiles, labels and flags are paired by suffix. layoutN is the tappable area, txt_N is the label
 * whose background shows state, and CLICK_N is the preference flag set once that tier is redeemed.
 * The suffixes 10 to 60 match the tiers costing 60, 120, 180, 240, 350 and 410, as
 * popupBucketUpdate maps them.
 */
public class Extra_Study_List extends AppCompatActivity {

    /**
     * Tappable tile containers. A tile that gets no listener in onCreate does nothing when tapped.
     */
    LinearLayout layout10,layout20,layout30,layout40,layout50,layout60;
    /**
     * Shows the BUCKET_TIME balance as it stood when onCreate ran. It changes only when the screen
     * is recreated.
     */
    TextView txt_bucket;
    /**
     * Tile labels. Only their background is changed here, to R.drawable.tile_highlight when a tier
     * is affordable or redeemed; nothing here sets it back, so the layout's own background marks
     * every other tier.
     */
    TextView txt_60,txt_50,txt_40,txt_30,txt_20,txt_10;
    /**
     * Opened on the com.selronor.tezkr file in onCreate. It holds BUCKET_TIME, the CLICK_10 to
     * CLICK_60 flags and EXTRA_CHAPTER.
     */
    SharedPreferences preferences;
    /**
     * A single editor taken in onCreate and shared by every listener and the dialog. Each change
     * is followed by apply().
     */
    SharedPreferences.Editor editor;
    /**
     * Scratch list shared by all listeners. Each tap overwrites it with the topics DBHelper
     * returns for one tier label, just before the list is sent as the topic_list extra.
     */
    ArrayList<String> list_extra_topic;
    /**
     * Created in onCreate. The only call this screen makes on it is get_extra_topics, with a tier
     * label.
     */
    DBHelper db;
    /**
     * The value popupBucketUpdate returns. It starts true and is set false only by the Yes button,
     * right before recreate replaces this instance, so each new instance starts at true again.
     */
    boolean return_stat=true;
    /**
     * Receives the value returned by each popupBucketUpdate call.
     */
    boolean compare=false;

    /**
     * Builds all tile state from stored preferences: the balance and the six CLICK_ flags. Every
     * threshold block reads BUCKET_TIME again, and the blocks run in rising order, so the
     * listeners set by the last block to run win. Traced with a balance of 200: the blocks for 60,
     * 120 and 180 run. Tiles 10 to 30 end with the prompt-or-open listener from the 180 block,
     * tiles 40 to 60 get a direct-open listener only if their flag is set, and labels 10 to 30
     * plus any redeemed ones are highlighted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any view or action bar work, as AppCompatActivity requires.
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any theme it applies is in place when the layout is
        // inflated.
        Utils.changeTheme(Extra_Study_List.this);
        // Inflates the layout. Every findViewById below returns null without it.
        setContentView(R.layout.activity_extra__study__list);

        // Making the toolbar the support action bar is what lets getSupportActionBar return it
        // below. It also sends taps on the Up arrow to onOptionsItemSelected as android.R.id.home.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Shows the Up arrow. Its tap is handled in onOptionsItemSelected, which starts
        // MainActivity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The tappable containers, one per tier. The lay10 to lay60 ids are paired with the costs
        // listed in the overview.
        layout10 = findViewById(R.id.lay10);
        layout20 = findViewById(R.id.lay20);
        layout30 = findViewById(R.id.lay30);
        layout40 = findViewById(R.id.lay40);
        layout50 = findViewById(R.id.lay50);
        layout60 = findViewById(R.id.lay60);

        // The labels inside the tiles, which only receive a background here.
        txt_10=findViewById(R.id.txt_10);
        txt_20=findViewById(R.id.txt_20);
        txt_30=findViewById(R.id.txt_30);
        txt_40=findViewById(R.id.txt_40);
        txt_50=findViewById(R.id.txt_50);
        txt_60=findViewById(R.id.txt_60);

        // Displays the balance.
        txt_bucket=findViewById(R.id.txt_bucket);

        // Preference files are picked by name. Code that writes BUCKET_TIME or the CLICK_ flags
        // has to use this same name for this screen to see the values.
        preferences = getSharedPreferences("com.selronor.tezkr",MODE_PRIVATE);
        // Kept as a field so the listeners and the dialog share it. Changes stay pending in the
        // editor until apply() is called.
        editor = preferences.edit();

        // The balance is read only in onCreate. A confirmation recreates the screen, so the balance
        // text, backgrounds and listeners are then set again from the new BUCKET_TIME. With no
        // stored value the balance reads 0, which falls into the below-60 branch further down.
        txt_bucket.setText(String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        // Used only inside listeners, so topics are fetched at tap time rather than while the
        // screen is built.
        db=new DBHelper(Extra_Study_List.this);

        // Logs the balance under the tag bucket_time_extra each time the screen is built,
        // including after every recreate.
        Log.i("bucket_time_extra", String.valueOf(preferences.getInt("BUCKET_TIME",0)));

        // A balance from 60 to 119 covers only the cheapest tier. At a higher balance the later
        // blocks also run and set their own listeners on the same tiles, replacing the ones set
        // here.
        if(preferences.getInt("BUCKET_TIME",0)>=60){
            // A tier whose cost the balance covers gets background R.drawable.tile_highlight even
            // before it has been redeemed.
            txt_10.setBackgroundResource(R.drawable.tile_highlight);

            // A redeemed tier above the balance still opens directly. With a balance of 90 and
            // CLICK_20 set, tile 20 keeps this listener because no later block runs.
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);

                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This direct-open path passes the tier label to get_extra_topics and
                        // leaves EXTRA_CHAPTER as it was. The prompt-or-open listeners below are
                        // the ones that write it.
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        // Every path on this screen that opens Extra_Topic_List sends the same
                        // three extras: status "1", the topic list and from "2".
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        // ArrayList<String> is Serializable, so this overload places the whole
                        // list in the Intent.
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        // The list is fetched when the tile is tapped, so it reflects the database
                        // at that moment, not when onCreate ran.
                        startActivity(i);
                    }
                });
            }
            // The same pattern repeats for each higher tier: highlight the label and open
            // directly, but only if that tier's flag is already set.
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);

                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);

                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);

                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // The most expensive tier, 410, also opens here when redeemed, even though a balance
            // of at most 119 could not buy it now.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);

                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }


            //layout10 click listener
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CLICK_10 is read when the tile is tapped, not captured in onCreate. While it
                    // is unset, the tap only asks for confirmation and nothing is charged yet.
                    if(!preferences.getBoolean("CLICK_10",false)){

                        // popupBucketUpdate returns as soon as the dialog is shown, before Yes or
                        // No is tapped. All redeeming happens in the dialog's Yes handler, which
                        // then recreates the screen.
                        compare=popupBucketUpdate("Redeem 60 Points", 60);
                    }
                    else{
                        // Reached once tier 60 is redeemed. Opening it again costs nothing.
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        // EXTRA_CHAPTER records the label of the tier last opened. apply() updates
                        // the in-memory preferences at once and writes the file in the background,
                        // so Extra_Topic_List, started next, already reads the new label.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        // Same launch and extras as the direct-open path, so Extra_Topic_List sees
                        // the same extras either way.
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });
        }


        // A balance from 120 to 179 covers the two cheapest tiers. This block runs after the 60
        // block, so its listeners replace those set there for the same tiles.
        if(preferences.getInt("BUCKET_TIME",0)>=120){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);

            // Tile 10 is affordable here, so this direct-open listener does not last: the layout10
            // listener set further down in this block replaces it.
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);

                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tiers from 180 up cost more than this block's minimum. A redeemed one still opens
            // directly, for example tile 30 with a balance of 150 and CLICK_30 set.
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);

                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);

                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);

                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // With a balance under 410, a redeemed tier 410 keeps this direct-open listener once
            // no later block replaces it.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);

                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }



            //layout10 click listener
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This listener replaces both the layout10 listener from the 60 block and the
                    // one set just above in this block.
                    if(!preferences.getBoolean("CLICK_10",false)){

                            // Passing 60 selects the CLICK_10 branch in popupBucketUpdate and is
                            // the amount taken off BUCKET_TIME on Yes.
                            compare=popupBucketUpdate("Redeem 60 Points", 60);
                    }
                    else{
                        // Tier 60 already redeemed: open its topics and record its label, with no
                        // charge.
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout20 click listener
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tile 20 is affordable from this block upward, so it gets the prompt-or-open
                    // listener instead of a direct one.
                    if(!preferences.getBoolean("CLICK_20",false)) {

                            // Passing 120 selects the CLICK_20 branch and is the amount charged on
                            // Yes. With a balance of 150, Yes leaves 30.
                            compare=popupBucketUpdate("Redeem 120 Points", 120 );

                    }
                    else{
                        // Same open path as tile 10, with the 120 label for both the query and
                        // EXTRA_CHAPTER.
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });
        }

        // A balance from 180 to 239 covers three tiers. A balance of 200 stops here, because the
        // next block needs 240.
        if(preferences.getInt("BUCKET_TIME",0)>=180){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);

            // Tiles 10 and 20 get direct listeners here only briefly. The prompt-or-open listeners
            // set later in this block replace both.
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);

                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);

                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tiers 40 to 60 are above this block's minimum, so only a set flag gives them a
            // listener here.
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);

                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);

                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tier 410 needs a balance of 410. Here a tap on it can only open a tier that is
            // already redeemed.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);

                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }


            //layout10 click listener
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Third copy of the tile 10 prompt-or-open listener. Because it is set last in
                    // this block, it is the one that stays whenever the balance is 180 to 239.
                    if(!preferences.getBoolean("CLICK_10",false)){

                        compare=popupBucketUpdate("Redeem 60 Points", 60);
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout20 click listener
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false)) {

                        compare=popupBucketUpdate("Redeem 120 Points", 120 );

                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout30 click listener
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tier 180 first becomes purchasable in this block. Unredeemed, a tap prompts;
                    // redeemed, it opens and records the label.
                    if(!preferences.getBoolean("CLICK_30",false)) {

                        // With a balance of 200, confirming here stores 20, and after recreate
                        // only the below-60 block runs.
                        compare=popupBucketUpdate("Redeem 180 Points", 180 );
                    }
                    else{
                        // Tier 180 redeemed: fetch its topics by the same label string used as
                        // EXTRA_CHAPTER below.
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        // The label is written before startActivity so Extra_Topic_List can read
                        // it from preferences when it starts.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });
        }

        // A balance from 240 to 349 covers four tiers. For example, 300 runs the blocks for 60,
        // 120, 180 and 240, so tiles 10 to 40 end with prompt-or-open listeners.
        if(preferences.getInt("BUCKET_TIME",0)>=240){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);
            txt_40.setBackgroundResource(R.drawable.tile_highlight);

            // These direct listeners for tiles 10 to 30 are overwritten within this block; only
            // those for tiles 50 and 60 survive.
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);

                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);

                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);

                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tier 350 is above the balance here. With 300 and CLICK_50 set, tile 50 keeps this
            // direct-open listener.
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);

                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tier 410 likewise opens only if already redeemed.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);

                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }


            //layout10 click listener
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set last for tile 10 in this block, so it replaces every earlier tile 10
                    // listener whenever the balance is 240 to 349.
                    if(!preferences.getBoolean("CLICK_10",false)){

                        compare=popupBucketUpdate("Redeem 60 Points", 60);
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout20 click listener
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false)) {

                         compare=popupBucketUpdate("Redeem 120 Points", 120 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout30 click listener
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false)) {

                       compare=popupBucketUpdate("Redeem 180 Points", 180 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout40 click listener
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tier 240 first becomes purchasable here, so its flag decides between prompt
                    // and open.
                    if(!preferences.getBoolean("CLICK_40",false)) {

                        // With a balance of 300, Yes on tier 240 stores 60, which after recreate
                        // still makes tile 10 purchasable.
                        compare=popupBucketUpdate("Redeem 240 Points", 240 );
                    }
                    else{
                        // Tier 240 redeemed: its label drives both the topic query and
                        // EXTRA_CHAPTER.
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        // Same EXTRA_CHAPTER update as the other open paths.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 240 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });
        }

        // A balance from 350 to 409 covers five tiers. Only tier 410 is left above it.
        if(preferences.getInt("BUCKET_TIME",0)>=350){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);
            txt_40.setBackgroundResource(R.drawable.tile_highlight);
            txt_50.setBackgroundResource(R.drawable.tile_highlight);

            // Tiles 10 to 40 are all affordable here, so the prompt-or-open listeners set later in
            // this block replace these direct ones.
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);

                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);

                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);

                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);

                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tier 410 is the only tier this block opens through a direct listener, and only when
            // CLICK_60 is set. With a balance of 380 it stays that way.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);

                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }


            //layout10 click listener
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last assignment to layout10 in this block, so it holds whenever the
                    // balance is 350 to 409.
                    if(!preferences.getBoolean("CLICK_10",false)){

                        compare=popupBucketUpdate("Redeem 60 Points", 60);
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout20 click listener
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false)) {

                        compare=popupBucketUpdate("Redeem 120 Points", 120 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout30 click listener
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false)) {

                        compare=popupBucketUpdate("Redeem 180 Points", 180 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout40 click listener
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_40",false)) {

                        compare=popupBucketUpdate("Redeem 240 Points", 240 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 240 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout50 click listener
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tier 350 first becomes purchasable here.
                    if(!preferences.getBoolean("CLICK_50",false)) {

                        // Passing 350 selects the CLICK_50 branch and is the amount charged. With
                        // a balance of 380, Yes leaves 30.
                        compare=popupBucketUpdate("Redeem 350 Points", 350 );
                    }
                    else{
                        // Tier 350 redeemed: open its topics and record the label, with no charge.
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 350 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });
        }

        // At 410 or more every tier is affordable. All six labels are highlighted and all six
        // tiles end with prompt-or-open listeners, whatever the flags say.
        if(preferences.getInt("BUCKET_TIME",0)>=410){
            txt_10.setBackgroundResource(R.drawable.tile_highlight);
            txt_20.setBackgroundResource(R.drawable.tile_highlight);
            txt_30.setBackgroundResource(R.drawable.tile_highlight);
            txt_40.setBackgroundResource(R.drawable.tile_highlight);
            txt_50.setBackgroundResource(R.drawable.tile_highlight);
            txt_60.setBackgroundResource(R.drawable.tile_highlight);

            // Each of these five direct listeners is replaced by the prompt-or-open listener for
            // the same tile set later in this block. Tile 60 gets no direct listener here, only
            // the prompt-or-open one below.
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);

                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);

                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);

                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);

                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Same pattern for tier 350, also replaced further down.
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);

                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }


            //layout10 click listener
            layout10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every block from 60 up ends by setting this same prompt-or-open listener on
                    // tile 10, so tile 10 behaves the same at any balance of 60 or more.
                    if(!preferences.getBoolean("CLICK_10",false)){

                        compare=popupBucketUpdate("Redeem 60 Points", 60);
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout20 click listener
            layout20.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_20",false)) {

                         compare=popupBucketUpdate("Redeem 120 Points", 120 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout30 click listener
            layout30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_30",false)) {

                        compare=popupBucketUpdate("Redeem 180 Points", 180 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout40 click listener
            layout40.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_40",false)) {

                         compare=popupBucketUpdate("Redeem 240 Points", 240 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 240 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });

            //layout50 click listener
            layout50.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!preferences.getBoolean("CLICK_50",false)) {

                         compare=popupBucketUpdate("Redeem 350 Points", 350 );
                    }
                    else{
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 350 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });


            //layout60 click listener
            layout60.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tier 410 is purchasable only in this block, so this is the only place its
                    // prompt is reachable.
                    if(!preferences.getBoolean("CLICK_60",false)) {

                         // With a balance of exactly 410, Yes leaves 0, and after recreate the
                         // below-60 block runs.
                         compare=popupBucketUpdate("Redeem 410 Points", 410);
                    }
                    else{
                        // Tier 410 redeemed: open its topics and record the label.
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 410 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                }
            });
        }



        // Below the cheapest cost no tier can be bought. Only tiers already redeemed get a
        // listener and background R.drawable.tile_highlight; the other layouts get no listener
        // from this code.
        if(preferences.getInt("BUCKET_TIME",0)<60){
            // Unlike the direct-open listeners in the threshold blocks, these also write the tier
            // label as EXTRA_CHAPTER before opening. Example: with 30 left after spending and
            // CLICK_20 set, tile 20 opens the 120-point topics and stores that label.
            if(preferences.getBoolean("CLICK_10",false)){
                txt_10.setBackgroundResource(R.drawable.tile_highlight);

                layout10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fetched at tap time, as on every other path.
                        list_extra_topic=db.get_extra_topics("Redeem 60 Points");

                        // Only this below-60 path records the label for an already redeemed tier,
                        // besides the prompt-or-open listeners.
                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // A balance under 60 includes a stored 0 and any negative value. Only the flags decide
            // which tiles respond.
            if(preferences.getBoolean("CLICK_20",false)){
                txt_20.setBackgroundResource(R.drawable.tile_highlight);

                layout20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 120 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_30",false)){
                txt_30.setBackgroundResource(R.drawable.tile_highlight);

                layout30.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 180 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_40",false)){
                txt_40.setBackgroundResource(R.drawable.tile_highlight);

                layout40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 240 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 240 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            if(preferences.getBoolean("CLICK_50",false)){
                txt_50.setBackgroundResource(R.drawable.tile_highlight);

                layout50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 350 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 350 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
            // Tier 410 stays openable after the balance falls below 60 once it has been redeemed.
            if(preferences.getBoolean("CLICK_60",false)){
                txt_60.setBackgroundResource(R.drawable.tile_highlight);

                layout60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list_extra_topic=db.get_extra_topics("Redeem 410 Points");

                        editor.remove("EXTRA_CHAPTER");
                        editor.apply();
                        editor.putString("EXTRA_CHAPTER","Redeem 410 Points");
                        editor.apply();
                        Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                        i.putExtra("status","1");
                        i.putExtra("topic_list",list_extra_topic);
                        i.putExtra("from","2");
                        startActivity(i);
                    }
                });
            }
        }




        if(!preferences.getBoolean("CLICK_10",false)&&!preferences.getBoolean("CLICK_20",false)
                &&!preferences.getBoolean("CLICK_30",false)&&!preferences.getBoolean("CLICK_40",false)
                &&!preferences.getBoolean("CLICK_50",false)&&!preferences.getBoolean("CLICK_60",false)
                &&!preferences.getBoolean("CLICK_70",false))
        {
        }
    }

    //Popup Bucket update
    public boolean popupBucketUpdate(String extra_study,final int hours ){

        // Shows a Yes/No dialog naming the tier label given as extra_study; hours is that tier's
        // cost and picks the branch on Yes. show() does not block, so the method returns
        // return_stat at once, before either button is tapped.
        new AlertDialog.Builder(Extra_Study_List.this)
                .setMessage("Are you sure you want to select "+extra_study)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // On Yes, the branch matching hours runs. Every caller in this class
                        // passes one of the six costs, so exactly one branch runs per Yes.
                        if(hours==60) {
                            // The flag is set before the charge and the recreate, so after the
                            // rebuild the tile opens directly instead of prompting again.
                            editor.putBoolean("CLICK_10", true);
                            editor.apply();
                            // Topics are fetched by the same label the dialog showed.
                            list_extra_topic=db.get_extra_topics("Redeem 60 Points");
                            // The new tier becomes the recorded chapter, the same as on a later
                            // tap of the now redeemed tile.
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 60 Points");
                            editor.apply();
                            Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            i.putExtra("status","1");
                            i.putExtra("topic_list",list_extra_topic);
                            i.putExtra("from","2");
                            // startActivity only queues the launch. The code after the branches
                            // still runs in this same tap, so the charge and recreate happen as
                            // well.
                            startActivity(i);
                        }
                        else if(hours==120) {
                            // Tier 120 on CLICK_20, the same steps as above.
                            editor.putBoolean("CLICK_20", true);
                            editor.apply();
                            list_extra_topic=db.get_extra_topics("Redeem 120 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 120 Points");
                            editor.apply();
                            Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            i.putExtra("status","1");
                            i.putExtra("topic_list",list_extra_topic);
                            i.putExtra("from","2");
                            startActivity(i);
                        }
                        else if(hours==180) {
                            // Tier 180 on CLICK_30.
                            editor.putBoolean("CLICK_30", true);
                            editor.apply();
                            list_extra_topic=db.get_extra_topics("Redeem 180 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 180 Points");
                            editor.apply();
                            Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            i.putExtra("status","1");
                            i.putExtra("topic_list",list_extra_topic);
                            i.putExtra("from","2");
                            startActivity(i);
                        }
                        else if(hours==240) {
                            // Tier 240 on CLICK_40.
                            editor.putBoolean("CLICK_40", true);
                            editor.apply();
                            list_extra_topic=db.get_extra_topics("Redeem 240 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 240 Points");
                            editor.apply();
                            Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            i.putExtra("status","1");
                            i.putExtra("topic_list",list_extra_topic);
                            i.putExtra("from","2");
                            startActivity(i);
                        }
                        else if(hours==350) {
                            // Tier 350 on CLICK_50.
                            editor.putBoolean("CLICK_50", true);
                            editor.apply();
                            list_extra_topic=db.get_extra_topics("Redeem 350 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 350 Points");
                            editor.apply();
                            Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            i.putExtra("status","1");
                            i.putExtra("topic_list",list_extra_topic);
                            i.putExtra("from","2");
                            startActivity(i);
                        }
                        else if(hours==410) {
                            // Tier 410 on CLICK_60.
                            editor.putBoolean("CLICK_60", true);
                            editor.apply();
                            list_extra_topic=db.get_extra_topics("Redeem 410 Points");
                            editor.remove("EXTRA_CHAPTER");
                            editor.apply();
                            editor.putString("EXTRA_CHAPTER","Redeem 410 Points");
                            editor.apply();
                            Intent i=new Intent(Extra_Study_List.this, Extra_Topic_List.class);
                            i.putExtra("status","1");
                            i.putExtra("topic_list",list_extra_topic);
                            i.putExtra("from","2");
                            startActivity(i);
                        }
                        // BUCKET_TIME is read again here rather than taken from onCreate, so the
                        // cost comes off the stored balance at the moment of Yes. Example: 200
                        // minus 180 stores 20.
                        int total = preferences.getInt("BUCKET_TIME", 0) - hours;

                        // Stored with apply(), so the in-memory value is already updated when
                        // recreate runs onCreate again.
                        editor.putInt("BUCKET_TIME", total);
                        editor.apply();

                        // Set on this instance just before recreate replaces it.
                        return_stat=false;
                        dialog.dismiss();
                        // recreate destroys and rebuilds this activity, so onCreate runs again
                        // with the lower balance and the new flag, redrawing the balance text,
                        // highlights and listeners. For example, with 20 left the below-60 block
                        // runs and the tier just bought opens directly.
                        recreate();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // No leaves the balance and flags untouched. The tile keeps its prompt
                        // listener, so the next tap asks again.
                        dialog.dismiss();

                    }
                })
                .show();


        // Returned before the user answers, so it never carries the Yes or No choice.
        return return_stat;
    }





    /**
     * Handles the toolbar's Up arrow by starting MainActivity with DRAWER_STAT set to "close";
     * other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar reports for the Up arrow enabled in onCreate.
        switch (item.getItemId()){
            case android.R.id.home:
                // No flags are set and finish() is not called, so leaving this screen is a plain
                // start of MainActivity.
                Intent i=new Intent(Extra_Study_List.this, MainActivity.class);
                // DRAWER_STAT "close" is the same extra the Back button sends below.
                i.putExtra("DRAWER_STAT","close");
                startActivity(i);
                // Returning true marks the tap as handled, so the superclass does not act on it
                // too.
                return true;

            default:
                // Any other menu item falls back to AppCompatActivity's handling.
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Replaces the default Back behaviour. super is not called, so this activity is not finished
     * here; Back starts MainActivity the same way as the Up arrow.
     */
    @Override
    public void onBackPressed() {
        // Same Intent and extra as the Up arrow path.
        Intent i=new Intent(Extra_Study_List.this, MainActivity.class);
        i.putExtra("DRAWER_STAT","close");
        startActivity(i);
    }

}

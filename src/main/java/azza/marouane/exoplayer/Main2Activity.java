/*
 * Shows two two-column grids of channel tiles that are filled live from the Firebase nodes
 * "channels1" and "channels2", and hides the shared progress bar once data arrives. Each grid's
 * adapter holds the same list object that its listener clears and refills, so a listener only has
 * to rewrite its list and notify. The screen also offers a rate dialog tied to a launch counter,
 * an image that opens a store page, and a share button. The launch counter sits in the
 * "RateDialog" preferences, under the same key that Main3Activity reads and writes.
 */
package azza.marouane.exoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Main2Activity extends AppCompatActivity {
    private ImageView bouzebal;
    private FloatingActionButton fab;
    private RecyclerView gridview;
    private RecyclerView gridview2;
    /**
     * Each adapter is bound to one of the two lists below for its whole life, so those lists must
     * be mutated in place and never reassigned.
     */
    public PressAdapter pressAdapter,pressAdapter2;
    private ArrayList<PressItem> pressItems = new ArrayList<>();
    private ArrayList<PressItem> pressItems2 = new ArrayList<>();
    private ProgressBar progressBar;
    private Dialog dialog;
    /**
     * Launch count as stored before this launch is recorded.
     */
    private int numlance;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        progressBar = findViewById(R.id.pb);


        SharedPreferences sharedPreferences=getSharedPreferences("RateDialog",MODE_PRIVATE);
        this.numlance=sharedPreferences.getInt("numlance",0);
        dialog=new Dialog(this);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.dialograte, null);
        dialog.setContentView(promptsView);

        // show the rate dialog on the 20th app launch
        if(numlance==20){
            dialog.show();
        }

        // The counter keeps rising past 20, so the dialog appears once. For example, 20 shows it
        // and stores 21, and 21 shows nothing. It comes back only if Main3Activity resets the key
        // to 0. commit writes synchronously.
        SharedPreferences.Editor editor =sharedPreferences.edit();
        editor.putInt("numlance", this.numlance+1);
        editor.commit();
        Log.e("numlance",""+numlance);


        // The buttons live in the inflated dialog view, so they must be looked up there and not
        // with the activity's findViewById.
        Button rate=promptsView.findViewById(R.id.rate);
        Button exit=promptsView.findViewById(R.id.exit);



        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.player"));
                startActivity(goToMarket);
                dialog.dismiss();


            }
        });
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        bouzebal = findViewById(R.id.bouzebal);
        bouzebal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
                startActivity(goToMarket);
            }
        });

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "القنوات المغربية");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.player");
                startActivity(Intent.createChooser(sendIntent, "Sharing using"));
            }
        });
        gridview =findViewById(R.id.recycleview);
        gridview2=findViewById(R.id.recycleview2);
        gridview.setHasFixedSize(true);
        gridview2.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 2);

        gridview.setLayoutManager(gridLayoutManager);
        gridview2.setLayoutManager(gridLayoutManager2);


        // Nested scrolling is turned off on both grids, so neither one handles nested scroll
        // gestures by itself.
        gridview.setNestedScrollingEnabled(false);
        gridview2.setNestedScrollingEnabled(false);

        // The adapters start on empty lists; the Firebase listeners fill these same lists later.
        pressAdapter = new PressAdapter(pressItems, Main2Activity.this);
        pressAdapter2= new PressAdapter(pressItems2, Main2Activity.this);
        gridview.setAdapter(pressAdapter);
        gridview2.setAdapter(pressAdapter2);
        // Both reads only register listeners, so the notify calls that follow may run while the
        // lists are still empty. The real refresh happens inside onDataChange.
        readChannels();
        readChannels2();
        pressAdapter.notifyDataSetChanged();
        pressAdapter2.notifyDataSetChanged();


    }



    // show channels on grid view
    private void readChannels() {
        DatabaseReference mdatabase = FirebaseDatabase.getInstance().getReference("channels1");
        // A value listener delivers the whole "channels1" node once and again after every change.
        // Clearing first makes each snapshot replace the list instead of appending duplicates.
        // Each child is mapped to a PressItem, and whichever of the two nodes arrives first hides
        // the shared progress bar. onCancelled does nothing, so after an error the bar stays
        // visible and the list keeps its last contents.
        mdatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pressItems.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    PressItem pressItem = snapshot.getValue(PressItem.class);
                    pressItems.add(pressItem);
                }
                pressAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    // show channels on grid view
    private void readChannels2() {
        DatabaseReference mdatabase = FirebaseDatabase.getInstance().getReference("channels2");
        // Mirrors readChannels for the "channels2" node and the second grid, and also hides the
        // same progress bar.
        mdatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                pressItems2.clear();
                for (DataSnapshot snapshot: dataSnapshot.getChildren()) {
                    PressItem pressItem = snapshot.getValue(PressItem.class);
                    pressItems2.add(pressItem);
                }
                pressAdapter2.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}

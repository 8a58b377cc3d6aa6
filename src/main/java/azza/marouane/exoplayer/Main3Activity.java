/*
 * Main tabbed screen: a toolbar, a ViewPager driven by TabsAccessorAdapter, and two floating
 * buttons that share or open a link. It keeps one dialog that acts either as a rate prompt, shown
 * when the launch counter shared with Main2Activity reads 20, or as an update prompt, shown when
 * the Firebase node "startappads" has its update flag set. A persistent listener on that node
 * supplies `link` and `isupdate`, and onDestroy removes it. Interstitial ads are requested when
 * Back moves the pager to the first tab, and on about one restart in five; each ad is shown as
 * soon as it loads.
 */
package azza.marouane.exoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Random;

public class Main3Activity extends AppCompatActivity {
    private FloatingActionButton fab;
    private FloatingActionButton fab2;
    private Toolbar mToolbar;
    private ViewPager myViewPager;
    private TabLayout myTabLayout;
    private TabsAccessorAdapter myTabsAccessorAdapter;
    /**
     * `isupdate` and `link` are set only by the "startappads" listener. `link` stays null until
     * the first snapshot, which is why the rate and store buttons return early.
     */
    private boolean isupdate;
    private Dialog dialog;
    private int numlance;
    private String link;
    private TextView textView;
    private Button btn1,btn2;
    /**
     * One listener is shared by both load sites, onBackPressed and onRestart, so every successful
     * load leads to show in onAdLoaded.
     */
    private InterstitialAdListener interstitialAdListener;

    private InterstitialAd interstitialAd;
    private DatabaseReference mdatabase;
    private ValueEventListener appInfoListener;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // The Audience Network SDK is initialized before the interstitial is created.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        SharedPreferences sharedPreferences = getSharedPreferences("RateDialog", MODE_PRIVATE);
        this.numlance = sharedPreferences.getInt("numlance", 0);
        dialog = new Dialog(Main3Activity.this);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.dialograte, null);
        dialog.setContentView(promptsView);

        // show the rate dialog on the 20th app launch
        if (numlance == 20) {
            dialog.show();
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("numlance", this.numlance + 1);
        editor.commit();


        // These are kept as fields because getAppInfo relabels the text and the first button when
        // an update is flagged.
        btn1 = promptsView.findViewById(R.id.rate);
        btn2 = promptsView.findViewById(R.id.exit);
        textView=promptsView.findViewById(R.id.Tv);


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no link loaded yet
                if (link == null) {
                    return;
                }
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                startActivity(intent);
                dialog.dismiss();


            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismissing a rate prompt resets the counter to 0, so the prompt can return.
                // After the reset, the next creation reads 0 and the prompt shows again when a
                // later creation reads 20. Dismissing an update prompt leaves the counter
                // untouched.
                if(!isupdate){
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("numlance", 0);
                    editor.commit();
                }

            }
        });




        fab = findViewById(R.id.fab_share);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent sendIntent = new Intent();
                 sendIntent.setAction(Intent.ACTION_SEND);
                 sendIntent.setType("text/plain");
                 sendIntent.putExtra(Intent.EXTRA_SUBJECT, "القنوات المغربية");
                 // Shares whatever link the "startappads" node last supplied.
                 sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                 startActivity(Intent.createChooser(sendIntent, "Sharing using"));

            }
        });

        fab2 = findViewById(R.id.fab_rate);
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no link loaded yet
                if (link == null) {
                    return;
                }
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(link));
                startActivity(goToMarket);


            }
        });



        mToolbar= findViewById(R.id.main_app_bar);
        setSupportActionBar(mToolbar);

        myViewPager=findViewById(R.id.main_tabs_pager);
         myTabsAccessorAdapter=new TabsAccessorAdapter(getSupportFragmentManager());
        myViewPager.setAdapter(myTabsAccessorAdapter);

        myTabLayout=findViewById(R.id.mainTabs);
        // The tab strip takes its tabs and selection from the pager's adapter.
        myTabLayout.setupWithViewPager(myViewPager);
        // Registers a persistent listener, so an update flag set later on the server reopens the
        // dialog while this screen is open; onDestroy removes it.
        getAppInfo();









    }

    //get info about app (isupdate/link)
    private void getAppInfo() {
        // The node reference and the returned listener are kept so that onDestroy can remove
        // exactly this registration.
        mdatabase = FirebaseDatabase.getInstance().getReference("startappads");
        appInfoListener = mdatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The node maps onto startappads through getValue, which yields null when the node
                // does not exist.
                startappads appads =dataSnapshot.getValue(startappads.class);
                // no "startappads" node
                if (appads == null) {
                    return;
                }
                link=appads.getLink();
                isupdate=appads.isIsupdate();
                // The update flag turns the shared dialog into an update prompt by replacing the
                // text and the first button label, and then shows it. Nothing restores the rate
                // wording, so the dialog keeps this form for the rest of this activity's life.
                // Because the listener is persistent, a flag set later on the server also shows
                // the dialog.
                if(appads.isIsupdate()){
                    textView.setText("تحديث جديد");
                    btn1.setText("تحديث");
                    dialog.show();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }






    @Override
    public void onBackPressed() {

        // Back on any tab other than the first jumps to tab 0 and requests an ad instead of
        // leaving the screen. The work is posted to the pager, so it runs later on the UI thread;
        // only on tab 0 does Back finish normally.
        if (myViewPager.getCurrentItem() !=0){
            myViewPager.post(new Runnable() {
                @Override
                public void run() {
                    myViewPager.setCurrentItem(0);
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                }
            });
        }else{
            super.onBackPressed();
        }


    }



    @Override
    protected void onDestroy() {
        // The ad is destroyed and the database listener removed so that no callback touches the
        // dialog or views after destruction. mdatabase is non-null once getAppInfo has run.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (mdatabase != null) {
            mdatabase.removeEventListener(appInfoListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Random random = new Random();

        // nextInt(10)+1 gives a value from 1 to 10. Only 1 and 2 pass the check, so each restart
        // has a 2 in 10 chance of requesting an ad.
        int randomnumber = random. nextInt(10)+1;
        if (randomnumber < 3 ){
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }
}

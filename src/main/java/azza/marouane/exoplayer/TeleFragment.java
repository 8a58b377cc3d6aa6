/*
 * Builds the television tab: it inflates its layout, places a Facebook rectangle ad and a remotely
 * configured image ad, and fills two three-column grids from the Firebase nodes channel1 and
 * channel2. onCreateView sets up every view, then registers persistent value listeners whose
 * callbacks carry all later data. Each grid owns a list field and an adapter built over that same
 * list; the listener clears and refills it in place and marks each entry with setTv(true) before
 * adding it. The link field is written by the image-ad callback and read by the click handler.
 */
package azza.marouane.exoplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Mrec;

import java.util.ArrayList;

public class TeleFragment extends Fragment {

    private RecyclerView gridview;
    private ProgressBar progressBar;
    private Mrec startAppMrec;
    public AdView FacebookAds;
    private ImageView CustomAd;
    private String link;
    /**
     * Created with the fragment, not its view, and handed by reference to the adapters below, so
     * the listeners mutate these instances rather than replacing them; a new list assigned to a
     * field would leave its adapter showing the old one.
     */
    private ArrayList<PressItem> pressItems = new ArrayList<>();
    private ArrayList<PressItem> pressItems2 = new ArrayList<>();
    public PressAdapter pressAdapter;
    public PressAdapter pressAdapter2;
    private RecyclerView gridview2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tele, container, false);

        // Found before getStartAppAds runs, so the listener always has a view to make visible.
        startAppMrec = view.findViewById(R.id.startAppMrec);
        getStartAppAds();

        // Created in code, placed into banner_container and loaded at once; onDestroy destroys it.
        FacebookAds = new AdView(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_TELE", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(FacebookAds);
        FacebookAds.loadAd();

        // link is set only by getCustomAds, so clicks return until it is loaded.
        CustomAd=view.findViewById(R.id.ad);
        getCustomAds();
        CustomAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no link loaded yet
                if (link == null) {
                    return;
                }
                // Opens the stored link through any app that handles ACTION_VIEW for that URI.
                Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                myWebLink.setData(Uri.parse(link));
                startActivity(myWebLink);
            }
        });

        // Shared by both grids: whichever of channel1 or channel2 delivers first hides it, even if
        // the other has not arrived yet.
        progressBar=view.findViewById(R.id.pb);

        gridview=view.findViewById(R.id.recycleview);
        gridview2=view.findViewById(R.id.recycleview2);
        // Content changes never alter either grid's own size, so RecyclerView can skip resizing it
        // on updates.
        gridview.setHasFixedSize(true);
        gridview2.setHasFixedSize(true);
        // Three spans per row, so 10 channels fill rows of 3, 3, 3 and 1. A LayoutManager can
        // serve only one RecyclerView, hence two instances.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),3);
        GridLayoutManager layoutManager2=new GridLayoutManager(getContext(),3);
        gridview.setLayoutManager(layoutManager);
        gridview2.setLayoutManager(layoutManager2);
        // The grids leave nested scrolling to their parent instead of scrolling on their own.
        gridview.setNestedScrollingEnabled(false);
        gridview2.setNestedScrollingEnabled(false);
        pressAdapter = new PressAdapter(pressItems ,getContext());
        pressAdapter2 = new PressAdapter(pressItems2 ,getContext());
        gridview.setAdapter(pressAdapter);
        gridview2.setAdapter(pressAdapter2);
        // Data reaches the grids later through these listeners, whose callbacks notify the
        // adapters; the calls below only redraw what the lists hold now, for example entries kept
        // from an earlier view.
        readChannels();
        readChannels2();
        pressAdapter.notifyDataSetChanged();
        pressAdapter2.notifyDataSetChanged();
        return view;

    }

    /**
     * Reveals the Start.io rectangle when isstartapp is true. A missing node yields null and
     * leaves it hidden.
     */
    private void getStartAppAds() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("startappads");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                startappads startappads = snapshot.getValue(startappads.class);
                if(startappads != null && startappads.isIsstartapp()) {
                    startAppMrec.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Shows the ImageAd image in CustomAd via Glide and remembers its link. A missing node or
     * image leaves the current picture and link untouched; a present image with no link still
     * shows, while clicks do nothing.
     */
    private void getCustomAds() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("ImageAd");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                customads customads = snapshot.getValue(customads.class);
                if (customads != null && customads.getImage() != null) {
                    Glide.with(getActivity())
                            .load(customads.getImage())
                            .into(CustomAd);
                    link = customads.getLink();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Mirrors the children of channel1 into pressItems in child order, on the first load and again
     * on every change.
     */
    private void readChannels() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("channel1");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Because each change redelivers the whole node, the list is emptied first: going
                // from 6 to 7 children gives 7 entries, not 13.
                pressItems.clear();
                for (DataSnapshot dss:snapshot.getChildren()){
                    //データを受け取る
                    PressItem pressItem=dss.getValue(PressItem.class);
                    // Each TV entry is flagged here, after it is read and before it reaches the
                    // list, so the adapter receives it already marked; the radio tab adds its
                    // entries without this call.
                    pressItem.setTv(true);
                    //リストに追加
                    pressItems.add(pressItem);
                }
                pressAdapter.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    /**
     * Same rebuild as readChannels, reading channel2 into pressItems2 and refreshing
     * pressAdapter2.
     */
    private void readChannels2() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("channel2");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                pressItems2.clear();
                for (DataSnapshot dss:snapshot.getChildren()){
                    //データを受け取る
                    PressItem pressItem=dss.getValue(PressItem.class);
                    pressItem.setTv(true);
                    //リストに追加
                    pressItems2.add(pressItem);
                }
                pressAdapter2.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the Facebook ad view first; the null check covers a fragment whose view was
        // never built.
        if (FacebookAds != null) {
            FacebookAds.destroy();
        }
        super.onDestroy();
    }


}

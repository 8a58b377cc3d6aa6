/*
 * Builds the radio tab: it inflates the layout, places a Facebook rectangle ad and a remotely
 * configured image ad, and fills two three-column grids of PressItem entries from the Firebase
 * nodes radio1 and radio2. onCreateView wires every view first and then attaches persistent value
 * listeners, so all later data arrives through their callbacks. Each grid's adapter wraps a list
 * field that its listener clears and refills in place. The link field is shared between the
 * image-ad callback, which writes it, and the click handler, which reads it.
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

public class RadioFragment extends Fragment {

    private RecyclerView gridview;
    private ProgressBar progressBar;
    private Mrec startAppMrec;
    public AdView FacebookAds;
    private RecyclerView gridview2;
    private ImageView CustomAd;
    private String link;
    /**
     * These lists are created with the fragment rather than with its view, and the adapters are
     * built over these exact instances, so the listeners must change their contents in place;
     * assigning a new list to either field would leave its adapter showing the old one.
     */
    private ArrayList<PressItem> pressItems = new ArrayList<>();
    private ArrayList<PressItem> pressItems2 = new ArrayList<>();
    public PressAdapter pressAdapter;
    public PressAdapter pressAdapter2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);

        // Looked up before getStartAppAds registers its listener, so the callback has a view to
        // reveal; until the flag arrives the rectangle keeps whatever visibility the layout gives
        // it.
        startAppMrec = view.findViewById(R.id.startAppMrec);
        getStartAppAds();

        // Built in code and added to banner_container; loadAd starts the request, and onDestroy
        // later releases this view.
        FacebookAds = new AdView(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID_RADIO", AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        adContainer.addView(FacebookAds);
        FacebookAds.loadAd();

        // The click target opens link, which only getCustomAds sets, so the check below returns
        // until it is loaded.
        CustomAd=view.findViewById(R.id.ad);
        getCustomAds();
        CustomAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no link loaded yet
                if (link == null) {
                    return;
                }
                // Hands the stored link to whatever app handles ACTION_VIEW for that URI, for
                // example a browser for a web address.
                Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                myWebLink.setData(Uri.parse(link));
                startActivity(myWebLink);
            }
        });

        // One progress bar serves both grids: each list's callback hides it, so it disappears as
        // soon as the first of radio1 or radio2 delivers, even while the other is still loading.
        progressBar=view.findViewById(R.id.pb);

        gridview=view.findViewById(R.id.recycleview);
        gridview2=view.findViewById(R.id.recycleview2);
        // Tells RecyclerView that content changes do not alter the grid's own size, so updates
        // need not trigger a relayout of the grid itself.
        gridview.setHasFixedSize(true);
        gridview2.setHasFixedSize(true);
        // Three spans per row, so seven items lay out as rows of 3, 3 and 1. Each grid needs its
        // own manager because a LayoutManager cannot be attached to two RecyclerViews at once.
        GridLayoutManager layoutManager=new GridLayoutManager(getContext(),3);
        GridLayoutManager layoutManager2=new GridLayoutManager(getContext(),3);
        gridview.setLayoutManager(layoutManager);
        gridview2.setLayoutManager(layoutManager2);
        // With nested scrolling off, the grids do not take part in a parent's nested scroll.
        gridview.setNestedScrollingEnabled(false);
        gridview2.setNestedScrollingEnabled(false);
        pressAdapter = new PressAdapter(pressItems ,getContext());
        pressAdapter2 = new PressAdapter(pressItems2 ,getContext());
        gridview.setAdapter(pressAdapter);
        gridview2.setAdapter(pressAdapter2);
        // The lists are filled later by these listeners, which call notifyDataSetChanged
        // themselves; the two calls below only redraw whatever the lists already hold, such as
        // entries kept from an earlier view of this fragment.
        readRadio();
        readRadio2();
        pressAdapter.notifyDataSetChanged();
        pressAdapter2.notifyDataSetChanged();
        return view;

    }

    /**
     * Listens to startappads and reveals the rectangle when isstartapp is true; the callback only
     * ever sets VISIBLE, so a later false value leaves the view as it is.
     */
    private void getStartAppAds() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("startappads");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // getValue returns null when the node is missing.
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
     * Keeps pressItems in step with the children of radio1, in child order, on the first load and
     * on every later change.
     */
    private void readRadio() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("radio1");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The listener fires again on each change, so the list is rebuilt from scratch: a
                // node that grows from 4 to 5 children yields 5 entries, not 9.
                pressItems.clear();
                for (DataSnapshot dss:snapshot.getChildren()){
                    //データを受け取る
                    PressItem pressItem=dss.getValue(PressItem.class);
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
     * Same rebuild as readRadio, but reads radio2 into pressItems2 and refreshes pressAdapter2.
     */
    private void readRadio2() {
        DatabaseReference myRef;
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        myRef=database.getReference("radio2");
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                pressItems2.clear();
                for (DataSnapshot dss:snapshot.getChildren()){
                    //データを受け取る
                    PressItem pressItem=dss.getValue(PressItem.class);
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

    /**
     * Loads the ImageAd image into CustomAd with Glide and stores its link. When the node or its
     * image is missing nothing changes, so any earlier image and link stay in place; an image
     * without a link still shows, but clicks return early.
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


    @Override
    public void onDestroy() {
        // Releases the Facebook ad view before the fragment is torn down; the null check covers a
        // fragment whose view was never created.
        if (FacebookAds != null) {
            FacebookAds.destroy();
        }
        super.onDestroy();
    }


}

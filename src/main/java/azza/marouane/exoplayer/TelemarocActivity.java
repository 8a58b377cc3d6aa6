/*
 * Overrides where TvActivity gets its link: rather than the intent extra, it listens on the
 * database node "telemaroc" and passes each value reported to play, which sets and starts the
 * video view.
 */
package azza.marouane.exoplayer;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Plays like TvActivity, but the stream's link changes, so it is read from the "telemaroc" node.
 */
public class TelemarocActivity extends TvActivity {

    @Override
    protected void readUrl() {
        FirebaseDatabase.getInstance().getReference("telemaroc").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The node is read as a plain string, not a model object.
                play(snapshot.getValue(String.class));
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}

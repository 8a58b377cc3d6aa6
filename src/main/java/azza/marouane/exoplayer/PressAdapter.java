/*
 * Adapter that renders a list of PressItem as image tiles and starts a player screen on tap. Glide
 * loads each tile's image, with a TV icon as placeholder. A tap routes by the item's flag and live
 * URL: TV items go to TelemarocActivity for the "telemaroc" value or to TvActivity otherwise, and
 * other items go to RadioActivity. The list is held by reference, so the owner changes it and then
 * calls notifyDataSetChanged.
 */
package azza.marouane.exoplayer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PressAdapter extends RecyclerView.Adapter<PressAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller owns this list and changes it; getItemCount reads its live size.
     */
    private ArrayList<PressItem> pressItems;


    public PressAdapter(ArrayList<PressItem> pressItems, Context context){
        this.pressItems = pressItems;
        this.context = context;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageView);


        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_item_2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The item is captured when the view is bound, so after a rebind the click acts on that
        // row's new item.
        final PressItem pressItem = pressItems.get(position);
        // The placeholder shows while the image from imgurl is still loading.
        Glide.with(context).load(pressItem.getImgurl()).placeholder(R.drawable.tvicon).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an item without a live URL has nothing to play
                if (pressItem.getLiveurl() == null) {
                    return;
                }
                // A false or absent TV flag sends the item to the radio screen.
                if (pressItem.isTv()) {
                    // The live URL value "telemaroc" (any case) routes to a dedicated activity.
                    if(pressItem.getLiveurl().equalsIgnoreCase("telemaroc")){
                        Intent toact = new Intent(context, TelemarocActivity.class);
                        context.startActivity(toact);
                    }else{
                        Intent toAct = new Intent(context, TvActivity.class);
                        // The stream URL goes under the extra key "url"; radio items also pass the
                        // image URL under "image".
                        toAct.putExtra("url", pressItem.getLiveurl());
                        context.startActivity(toAct);

                    }

                } else {
                    Intent toAct = new Intent(context, RadioActivity.class);
                    toAct.putExtra("url", pressItem.getLiveurl());
                    toAct.putExtra("image", pressItem.getImgurl());
                    context.startActivity(toAct);

                }
            }
        });




    }

    @Override
    public int getItemCount() {
        return pressItems.size();
    }
}

/*
 * Binds the card list handed to it to rows that show each card's name and preview, and marks as
 * activated the row whose path equals the stored active path. The adapter keeps the very list it
 * was given, so a tap in remove mode deletes from that same list. Outside remove mode the tapped
 * card is passed to the listener.
 */
package spectrum.wallpaper.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dev.TaltaVo.AudioSpectrumLiveWallpaper.LWApplication;
import dev.TaltaVo.AudioSpectrumLiveWallpaper.R;

import java.util.List;
import java.util.Objects;

/** The card list. In remove mode a tapped card is removed; otherwise the tap goes to the listener. */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.Holder> {
    public interface Listener {
        void onCardClick(Card card);
    }

    public boolean removeMode = false;
    private final Context context;
    private final List<Card> cards;
    private final Listener listener;

    public CardAdapter(Context context, List<Card> cards, Listener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is set once per holder, so it reads the position at tap time instead
        // of keeping the position it was first bound to.
        final Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.card_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the row is leaving or not yet laid out; a tap on it then does
                // nothing.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (removeMode) {
                    cards.remove(position);
                    // Removing from the list and then notifying keeps getItemCount and the
                    // RecyclerView in step; the rows below move up one place.
                    notifyItemRemoved(position);
                } else {
                    listener.onCardClick(cards.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Card card = cards.get(position);
        holder.name.setText(card.name);
        // A card built without a preview passes null here, which leaves the image empty.
        holder.picture.setImageBitmap(card.preview);
        // The active card's row has its own background.
        holder.itemView.setActivated(Objects.equals(card.path, LWApplication.getActiveCardPath(context)));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView picture;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.card_name);
            picture = itemView.findViewById(R.id.card_picture);
        }
    }
}

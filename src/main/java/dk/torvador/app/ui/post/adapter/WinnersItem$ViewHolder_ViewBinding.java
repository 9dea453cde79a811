/*
 * Looks up the title, winners text, description, horizontal winners list and confetti view of a
 * WinnersItem.ViewHolder by id and assigns them to its fields. unbind nulls them all and refuses a
 * second call.
 */
package dk.torvador.app.ui.post.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class WinnersItem$ViewHolder_ViewBinding implements Unbinder {
  private WinnersItem.ViewHolder target;

  public WinnersItem$ViewHolder_ViewBinding(WinnersItem.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = (TextView) source.findViewById(R.id.title_text_view);
    target.winnersRecyclerView = (RecyclerView) source.findViewById(R.id.winners_recycler_view);
    target.winnersTextView = (TextView) source.findViewById(R.id.winners_text_view);
    target.descriptionTextView = (TextView) source.findViewById(R.id.description_text_view);
    target.konfettiView = (KonfettiView) source.findViewById(R.id.konfetti_view);
  }

  @Override
  public void unbind() {
    WinnersItem.ViewHolder target = this.target;
    // Throws if unbind already ran, since the first call clears the target. The fields are then
    // nulled so the holder keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.winnersRecyclerView = null;
    target.winnersTextView = null;
    target.descriptionTextView = null;
    target.konfettiView = null;
  }
}

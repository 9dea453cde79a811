/*
 * Sets up a notification holder's subjects RecyclerView as a horizontal list of user avatars, with
 * spacing between items and no change animations. It exposes the backing ItemList and adapter for
 * binds to update.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.adapters.ShortUserItem;
import dk.torvador.app.ui.notification.adapter.items.NotificationItem;

public final class UserSubjectsBinder {

    /**
     * Both userItems and adapter stay null until setUp runs, so setUp must be called before any
     * bind reads them.
     */
    public ItemList<ShortUserItem> userItems;
    public ItemAdapter<AdapterRow> adapter;
    private final NotificationItem.ViewHolder holder;

    public UserSubjectsBinder(NotificationItem.ViewHolder holder) {
        this.holder = holder;
    }

    public void setUp() {
        Context context = holder.context;
        RecyclerView subjectsRecyclerView = holder.subjectsRecyclerView;

        subjectsRecyclerView.setHasFixedSize(false);

        subjectsRecyclerView.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        RecyclerViewUtils.disableChangeAnimations(subjectsRecyclerView);

        ItemSpacingDecoration dec = new ItemSpacingDecoration(
                context.getResources().getDimensionPixelOffset(R.dimen.subject_item_spacing), 0);
        subjectsRecyclerView.addItemDecoration(dec);

        userItems = new ItemList<>();
        // The adapter is built around userItems, so changing that list and notifying this adapter
        // updates the avatars.
        adapter = ItemAdapter.create(userItems);
        subjectsRecyclerView.setAdapter(adapter);
    }

}

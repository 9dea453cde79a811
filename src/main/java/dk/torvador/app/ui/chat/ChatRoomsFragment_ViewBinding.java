/*
 * Binds and clears ChatRoomsFragment's view fields: the constructor looks up the list and the root
 * layout in the given view, and unbind sets them to null along with its own target reference.
 */
package dk.torvador.app.ui.chat;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ChatRoomsFragment_ViewBinding implements Unbinder {
    private ChatRoomsFragment target;

    public ChatRoomsFragment_ViewBinding(ChatRoomsFragment target, View view) {
        this.target = target;

        target.recyclerView = view.findViewById(R.id.fragment_chat_rooms_recyclerview);
        target.constraintLayout = view.findViewById(R.id.fragment_chat_rooms_root_layout);
    }

    @Override
    public void unbind() {
        ChatRoomsFragment target = this.target;

        // A second unbind finds the target already null and throws instead of touching the
        // fragment again.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        this.target = null;
        target.recyclerView = null;
        target.constraintLayout = null;
    }
}

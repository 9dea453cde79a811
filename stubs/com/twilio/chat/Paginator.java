// Stand-in for Twilio Programmable Chat (com.twilio.chat.Paginator), which no registry serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

/** One page of a list the chat stand-in answered, with the way to the next page. */
public final class Paginator<T> {
    private final List<T> all;
    private final int start;
    private final int pageSize;

    Paginator(List<T> all, int start, int pageSize) {
        this.all = all;
        this.start = start;
        this.pageSize = pageSize;
    }

    public List<T> getItems() {
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + pageSize)));
    }

    public boolean hasNextPage() {
        return start + pageSize < all.size();
    }

    public void requestNextPage(CallbackListener<Paginator<T>> listener) {
        Paginator<T> next = new Paginator<>(all, start + pageSize, pageSize);
        ChatService.INSTANCE.post(() -> listener.onSuccess(next));
    }
}

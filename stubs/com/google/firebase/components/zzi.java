package com.google.firebase.components;

import com.google.firebase.events.Event;

import java.util.Map;

/**
 * Stand-in for the firebase-components lambda class that the bundled event bus copy (zzh) uses
 * (the served firebase-common compiles it under another name): the task that hands one event to
 * one subscribed handler on that handler's executor.
 */
final class zzi implements Runnable {
    private final Map.Entry entry;
    private final Event event;

    private zzi(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    static Runnable zza(Map.Entry entry, Event event) {
        return new zzi(entry, event);
    }

    @Override
    public void run() {
        zzh.access$1100(entry, event);
    }
}

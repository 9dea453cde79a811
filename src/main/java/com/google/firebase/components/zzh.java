/*
 * Event bus that keeps handlers per event type, each paired with the executor it runs on. Events
 * published before zza() is called wait in a queue; zza() replays them and switches publish to
 * immediate dispatch. Dispatch looks handlers up by the exact class from getType() and hands each
 * one, wrapped by zzi.zza, to its own executor. Registration and the queue switch hold this
 * object's lock, while the handler loop runs outside it.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;

class zzh implements Publisher, Subscriber {
  /**
   * Inner maps are ConcurrentHashMaps, so publish can walk a handler set fetched under the lock
   * after releasing it while subscribe or unsubscribe change that set.
   */
  private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> zza = new HashMap();
  private final Executor zzc;
  /**
   * Non-null until zza() takes it; once null it stays null.
   */
  private Queue<Event<?>> zzb = new ArrayDeque();

  zzh(Executor executor) {
    this.zzc = executor;
  }

  private synchronized Set<Map.Entry<EventHandler<Object>, Executor>> zza(Event<?> event) {
    ConcurrentHashMap<EventHandler<Object>, Executor> handlers;
    handlers = (ConcurrentHashMap<EventHandler<Object>, Executor>) zza.get(event.getType());
    if (handlers == null) {
      return Collections.emptySet();
    }

    return handlers.entrySet();
  }

  @Override
  public void publish(Event<?> event) {
    Preconditions.checkNotNull(event);
    synchronized (this) {
      // Checked under the lock so an event can't land in a queue that zza() has already taken.
      if (zzb != null) {
        zzb.add(event);
        return;
      }
    }

    for (Map.Entry<EventHandler<Object>, Executor> handlerEntry : zza(event)) {
      Executor executor = handlerEntry.getValue();
      executor.execute(zzi.zza(handlerEntry, event));
    }
  }

  static void access$1100(Map.Entry entry, Event event) {
    ((EventHandler) entry.getKey()).handle(event);
  }

  @Override
  public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    EventHandler<Object> safeHandler = (EventHandler) handler;

    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(safeHandler);
    Preconditions.checkNotNull(executor);

    // Subscribing the same handler twice for a type keeps one entry, paired with the newer
    // executor.
    if (!zza.containsKey(type)) {
      zza.put(type, new ConcurrentHashMap());
    }

    zza.get(type).put(safeHandler, executor);
  }

  @Override
  public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
    subscribe(type, zzc, handler);
  }

  @Override
  public synchronized <T> void unsubscribe(Class<T> type, EventHandler<? super T> handler) {
    Preconditions.checkNotNull(type);
    Preconditions.checkNotNull(handler);

    if (!zza.containsKey(type)) {
      return;
    }

    ConcurrentHashMap<EventHandler<Object>, Executor> classEvents = zza.get(type);
    classEvents.remove(handler);
    // Empty inner maps are removed, so a later lookup for that type gets the empty set.
    if (classEvents.isEmpty()) {
      zza.remove(type);
    }
  }

  // Publishes the events queued so far; from then on publish dispatches right away.
  final void zza() {
    Queue<Event<?>> eventsToFlush = null;
    synchronized (this) {
      if (this.zzb != null) {
        eventsToFlush = this.zzb;
        this.zzb = null;
      }
    }
    if (eventsToFlush != null) {
      for (Event<?> event : eventsToFlush) {
        publish(event);
      }
    }
  }
}

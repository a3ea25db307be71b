package com.mineza.vpn.utils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * A map of at most maxSize entries that drops the least recently used one when full and hands its
 * value to the listener. It may be changed while iterated, and the listener may remove entries.
 */
public class MyLRUCache extends ConcurrentHashMap<Object, Object> {
    public interface EvictionListener {
        void onRemoved(Object value);
    }

    private final int maxSize;
    private final EvictionListener listener;
    private final ConcurrentLinkedDeque<Object> order = new ConcurrentLinkedDeque<>();

    public MyLRUCache(int maxSize, EvictionListener listener) {
        this.maxSize = maxSize;
        this.listener = listener;
    }

    @Override
    public Object get(Object key) {
        Object value = super.get(key);
        if (value != null) {
            synchronized (order) {
                order.remove(key);
                order.add(key);
            }
        }
        return value;
    }

    @Override
    public Object put(Object key, Object value) {
        Object old = super.put(key, value);
        synchronized (order) {
            order.remove(key);
            order.add(key);
        }
        while (size() > maxSize) {
            Object eldest = order.poll();
            if (eldest == null) {
                break;
            }
            Object evicted = super.remove(eldest);
            if (evicted != null) {
                listener.onRemoved(evicted);
            }
        }
        return old;
    }

    @Override
    public Object remove(Object key) {
        order.remove(key);
        return super.remove(key);
    }

    @Override
    public void clear() {
        order.clear();
        super.clear();
    }
}

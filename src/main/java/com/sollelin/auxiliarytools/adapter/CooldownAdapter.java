/*
 * Shows a list of CooldownInfo entries in a RecyclerView and picks each row's layout from the
 * entry's isAddEntry flag. setItems copies the given list and redraws every row, and setSelected
 * stores a reference and redraws so that the selected row's itemView takes the selected state. A
 * tap on a timer row calls setSelected before the item listener, so the listener sees the adapter
 * already updated. A tap on an add row only runs the add listener. Selection is compared by
 * reference, so after setItems with new objects no row counts as selected until setSelected is
 * called again.
 */
package com.sollelin.auxiliarytools.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelin.auxiliarytools.R;

import java.util.ArrayList;
import java.util.List;

import model.CooldownInfo;

/**
 * The cooldown panel's list: one row a timer, and the add row for an add entry. Tapping a timer
 * selects it; positions match the storage's, because the add row comes last.
 */
public class CooldownAdapter extends RecyclerView.Adapter<CooldownAdapter.Holder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_ADD = 1;

    /**
     * The adapter owns a copy, so later changes to the caller's list do not shift positions until
     * setItems is called again.
     */
    private List<CooldownInfo> items = new ArrayList<>();
    private CooldownInfo selected;
    /**
     * The no-op defaults let onBindViewHolder call both listeners without null checks.
     */
    private Runnable onAddClickListener = () -> {};
    private Consumer<CooldownInfo> onItemClickListener = info -> {};

    public void setOnAddClickListener(Runnable listener) {
        this.onAddClickListener = listener;
    }

    public void setOnItemClickListener(Consumer<CooldownInfo> listener) {
        this.onItemClickListener = listener;
    }

    public void setItems(List<CooldownInfo> list) {
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setSelected(CooldownInfo info) {
        selected = info;
        notifyDataSetChanged();
    }

    /** The selected timer's position, or -1 when none is selected. */
    public int getSelectedPosition() {
        // This compares by identity. With items [a, b, add] and b selected it returns 1, but with
        // a new list of equal but distinct objects it returns -1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == selected) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the entry and not from its position, so an add entry anywhere
        // in the list gets the add layout.
        return items.get(position).isAddEntry ? TYPE_ADD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.recycler_item_add_cooldown : R.layout.recycler_item_cooldown;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CooldownInfo item = items.get(position);
        if (item.isAddEntry) {
            // The add row returns here before name and time are touched, so the add layout needs
            // neither view.
            holder.itemView.setOnClickListener(v -> onAddClickListener.run());
            return;
        }
        holder.name.setText(item.name);
        // The time shows as whole seconds with an s suffix, so 30 becomes "30s".
        holder.time.setText(item.seconds + "s");
        holder.itemView.setSelected(item == selected);
        // setSelected rebinds every row, so the row selected before loses its highlight before the
        // item listener runs.
        holder.itemView.setOnClickListener(v -> {
            setSelected(item);
            onItemClickListener.accept(item);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}

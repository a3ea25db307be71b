/*
 * Edits the template that SkillRangeView shows. The list opens a template or adds a new one, the
 * line buttons choose which of the five ovals to edit, and the four bars and the colour buttons
 * change that oval directly in skillRangeView.indexViewMap. Save, restore, delete and the file
 * read after opening go to SkillRangeManager on new threads. While editLine loads a line into the
 * bars and colour buttons, the showingOval flag stops their listeners from writing back. opened
 * marks the list row of the shown template.
 */
package com.sollelin.auxiliarytools.ui.skillRange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollelin.auxiliarytools.R;
import com.sollelin.auxiliarytools.databinding.ViewSkillRangeDeleteBinding;
import com.sollelin.auxiliarytools.ui.HandlerNormalView;
import com.sollelin.auxiliarytools.ui.HandlerState;

import java.util.ArrayList;
import java.util.List;

import auxiliary.AuxiliaryTools;
import auxiliary.SkillRangeManager;

/**
 * The skill-range panel: the template list (with an add row), the name of the shown template, the
 * size, place and colour of its five lines, and save, restore and delete. Template work goes to
 * the manager on a worker thread, because it reads and writes files.
 */
public class SkillRangeHandlerView extends HandlerNormalView {
    public final SkillRangeView skillRangeView;
    public final ViewSkillRangeDeleteBinding deleteBinding;
    public final View btOpen;
    public final View content;
    public final EditText etName;
    public final RadioGroup rgLines;
    public final RadioGroup rgColor;
    public final SeekBar seekWidth;
    public final SeekBar seekHeight;
    public final SeekBar seekTop;
    public final SeekBar seekLeft;
    /**
     * The adapter reads names and opened from this view, so both must be changed before it is
     * notified.
     */
    public final TemplateAdapter adapter = new TemplateAdapter();

    public List<String> names = new ArrayList<>();
    /**
     * -1 marks no row: a new template, or a shown name that is not in the list.
     */
    public int opened = -1;
    /** The index of the line the bars and colour buttons edit. */
    public int editingLine = 0;
    /**
     * True only inside editLine, while the controls are set from an oval.
     */
    private boolean showingOval;

    /**
     * A button's position in these arrays is the line index or colour index it stands for; indexOf
     * maps a checked id back.
     */
    private static final int[] lineIds = {R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5};
    private static final int[] colorIds = {R.id.rb_color1, R.id.rb_color2, R.id.rb_color3, R.id.rb_color4, R.id.rb_color5};

    public SkillRangeHandlerView(Context context, SkillRangeView skillRangeView) {
        super(context);
        this.skillRangeView = skillRangeView;
        inflater.inflate(R.layout.view_skill_range_handler, this, true);
        btOpen = findViewById(R.id.bt_open);
        content = findViewById(R.id.handler_content);
        etName = findViewById(R.id.et_name);
        rgLines = findViewById(R.id.rg_lines);
        rgColor = findViewById(R.id.rg_color);
        seekWidth = findViewById(R.id.seek_width);
        seekHeight = findViewById(R.id.seek_height);
        seekTop = findViewById(R.id.seek_top);
        seekLeft = findViewById(R.id.seek_left);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);

        // The delete confirmation layer stays hidden until askDelete fills in the name.
        deleteBinding = ViewSkillRangeDeleteBinding.inflate(inflater, this, true);
        deleteBinding.getRoot().setVisibility(GONE);
        deleteBinding.cancelBtn.setOnClickListener(v -> deleteBinding.getRoot().setVisibility(GONE));
        deleteBinding.confirmBtn.setOnClickListener(v -> confirmDelete());

        btOpen.setOnClickListener(v -> setCurrentState(HandlerState.Open));
        findViewById(R.id.bt_fold).setOnClickListener(v -> setCurrentState(HandlerState.Fold));
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
        // Restoring reads a file, so it runs off the main thread.
        findViewById(R.id.bt_restore).setOnClickListener(v -> new Thread(() -> manager().restoreLastTemplate()).start());
        findViewById(R.id.iv_delete).setOnClickListener(v -> askDelete());
        // An id that is not a line button gives -1, which editLine ignores.
        rgLines.setOnCheckedChangeListener((group, id) -> editLine(indexOf(lineIds, id)));
        rgColor.setOnCheckedChangeListener((group, id) -> {
            // Unlike the bars, a colour change only alters a line that already exists and never
            // creates one.
            OvalView oval = (OvalView) skillRangeView.indexViewMap.get(editingLine);
            if (!showingOval && oval != null && indexOf(colorIds, id) >= 0) {
                oval.setColorIndex(indexOf(colorIds, id));
            }
        });
        SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is turned into a fraction: 35 becomes 0.35.
                onSeek(seekBar, progress / 100.0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekWidth.setOnSeekBarChangeListener(seekListener);
        seekHeight.setOnSeekBarChangeListener(seekListener);
        seekTop.setOnSeekBarChangeListener(seekListener);
        seekLeft.setOnSeekBarChangeListener(seekListener);
        setCurrentState(HandlerState.Fold);
    }

    private static SkillRangeManager manager() {
        return AuxiliaryTools.getInstance().skillRangeManager;
    }

    /** The names in list order; the row of the shown template stays marked. */
    public void setTemplateNames(List<String> names) {
        this.names = new ArrayList<>(names);
        // indexOf gives -1 when the shown name is null or not in the list, which leaves no row
        // marked.
        opened = this.names.indexOf(skillRangeView.getName());
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        setOpened(-1);
    }

    public void setOpened(int position) {
        opened = position;
        // With -1 the name field is cleared, so a save then uses whatever name is typed.
        etName.setText(position >= 0 ? names.get(position) : "");
        adapter.notifyDataSetChanged();
        // Reloads the controls from the current line; if that line has no oval yet, the controls
        // keep their values.
        editLine(editingLine);
    }

    /** Shows a stored template: the name goes to the view, the ovals follow from the file. */
    public void openTemplate(int position) {
        String name = names.get(position);
        // The name is set and the view attached before the worker thread starts, and setOpened
        // runs before anything is loaded, so the controls show whatever ovals exist at that
        // moment.
        skillRangeView.setName(name);
        skillRangeView.attach();
        setOpened(position);
        new Thread(() -> manager().restoreLastTemplate()).start();
    }

    /** Starts a new, unnamed template from the default line. */
    public void addTemplate() {
        // The default template is applied on the calling thread, unlike the other template calls
        // here.
        manager().applyTemplate(SkillRangeManager.defaultTemplate);
        skillRangeView.attach();
        setOpened(-1);
    }

    /** Saves under the typed name; a shown template saved under a new name is renamed. */
    public void save() {
        final String oldName = skillRangeView.getName();
        final String newName = etName.getText().toString().trim();
        // A rename happens only when a non-empty old name differs from a non-empty new one: "A" to
        // "B" renames, while a null or empty old name just saves under "B".
        final boolean rename = oldName != null && !oldName.isEmpty() && !newName.isEmpty() && !newName.equals(oldName);
        skillRangeView.setName(newName);
        // Rename and save run on one thread, so the file is renamed before the template is saved.
        new Thread(() -> {
            if (rename) {
                manager().renameTemplate(oldName, newName);
            }
            manager().saveTemplate();
        }).start();
    }

    public void askDelete() {
        String name = skillRangeView.getName();
        // An unnamed template has no file to delete, so no confirmation is shown.
        if (name == null || name.isEmpty()) {
            return;
        }
        deleteBinding.delTxt.setText(name);
        deleteBinding.getRoot().setVisibility(VISIBLE);
    }

    private void confirmDelete() {
        // The name is taken from the confirmation text, so the template named on screen is the one
        // deleted.
        final String name = deleteBinding.delTxt.getText().toString();
        deleteBinding.getRoot().setVisibility(GONE);
        new Thread(() -> manager().deleteTemplate(name)).start();
    }

    /** Puts the line of that index on the bars and colour buttons. */
    private void editLine(int index) {
        if (index < 0) {
            return;
        }
        editingLine = index;
        OvalView oval = (OvalView) skillRangeView.indexViewMap.get(index);
        if (oval == null) {
            return;
        }
        showingOval = true;
        // The fractions go back to whole percents: 0.35 sets progress 35.
        seekWidth.setProgress((int) Math.round(oval.getOvalWidth() * 100));
        seekHeight.setProgress((int) Math.round(oval.getOvalHeight() * 100));
        seekTop.setProgress((int) Math.round(oval.getOvalTopDown() * 100));
        seekLeft.setProgress((int) Math.round(oval.getOvalLeftRight() * 100));
        // floorMod keeps the colour button index inside colorIds, whatever index the oval holds.
        rgColor.check(colorIds[Math.floorMod(oval.getColorIndex(), colorIds.length)]);
        showingOval = false;
    }

    private void onSeek(SeekBar bar, double value) {
        if (showingOval) {
            return;
        }
        // A line the template lacks is added by its first edit.
        OvalView oval = skillRangeView.addOval(editingLine);
        // Any bar other than the first three is taken as seekLeft.
        if (bar == seekWidth) {
            oval.setWidth(value);
        } else if (bar == seekHeight) {
            oval.setHeight(value);
        } else if (bar == seekTop) {
            oval.setTopDown(value);
        } else {
            oval.setLeftRight(value);
        }
    }

    private static int indexOf(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStateChanged(HandlerState state) {
        super.onStateChanged(state);
        boolean open = state == HandlerState.Open;
        // The panel cannot be dragged while it is open.
        draggable = !open;
        content.setVisibility(open ? VISIBLE : GONE);
        btOpen.setVisibility(open ? GONE : VISIBLE);
        setExpanded(open);
    }

    /** The template rows, then the add row. */
    public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            // One more row than there are names, for the add row at the end.
            return names.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a template row and type 1 is the add row, matching the layouts picked
            // below.
            return position < names.size() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == 0 ? R.layout.recycler_item_skill_range : R.layout.recycler_item_add_skill;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position >= names.size()) {
                // The add row is the one at position names.size().
                holder.itemView.setOnClickListener(v -> addTemplate());
                return;
            }
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            name.setText(names.get(position));
            holder.itemView.setSelected(position == opened);
            // The position is read when the row is clicked, not when it is bound, because a holder
            // can be bound again at another position.
            holder.itemView.setOnClickListener(v -> openTemplate(holder.getBindingAdapterPosition()));
        }
    }
}

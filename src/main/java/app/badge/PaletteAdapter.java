/*
 * Backs a palette list of TimerSettings entries, drawing each row as a circle colored by
 * getCount() and labelled getSize()+1, with an optional progress wheel. The adapter tracks one
 * selected index plus two flags: noSelection (nothing chosen yet) and busy (multi-select mode). It
 * reports changes to a StateListener through onProgress and onStateChanged. Removals go through
 * removeAt, which keeps the selected index on a valid neighbor and can auto-select it. Several
 * interface setters store into fields with different names, for example setHeaderVisible sets
 * selectFirstOnBind and setEditable sets tintBackground.
 */
package app.badge;

import coloring.resources.R;

import widgets.TimerSettings;
import widgets.StateListener;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PaletteAdapter extends app.badge.SelectionAdapter{
    public ArrayList<TimerSettings> items;
    /**
     * An index into items. A row is drawn as selected only when it matches this index and both
     * busy and noSelection are false.
     */
    public int selectedPosition = 0;
    /**
     * animationPlayed stops the tap animation from replaying on rebinds until selectPosition
     * clears it. autoSelectNext decides whether a removal picks a neighbor or enters multi-select
     * mode.
     */
    public boolean busy = false, noSelection=true,autoSelectNext =true, tintBackground =true,
            showDetails=false,numbersVisible=true,animateSelection=false,selectFirstOnBind =false, animationPlayed = false;
    public StateListener selectionListener;
    /**
     * This is reloaded each time a holder is created, so all rows share the most recently loaded
     * animation.
     */
    public Animation tapAnimation;

    public PaletteAdapter(ArrayList<TimerSettings> array) {
        this.items = array;
    }

    @Override
    public void clearSelection(){
        int oldPos = selectedPosition;
        removeAt(oldPos,true);
        notifyItemRemoved(oldPos);
        if(oldPos == items.size()){
            notifyItemRangeChanged(oldPos-1,items.size());
        }
        else{
            notifyItemRangeChanged(oldPos,items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so an entry's ID shifts whenever a row above it is removed.
        return position;
    }

    public void setAutoSelectNext(boolean b){
        this.autoSelectNext =b;
    }

    @Override
    public void setCurrentPosition(int adapterPosition) {
        int firstPos = -1, removed = 0;
        for(int i=0 ; i < items.size() ; i++){
            if(items.get(i).getSize() == adapterPosition){
                removeAt(i,false);
                if(firstPos <0) firstPos = i;
                removed++;
                i--;
            }
        }
        notifyItemRangeRemoved(firstPos,removed);

        if(firstPos == items.size()){
            notifyItemRangeChanged(firstPos-1,items.size());
        }
        else{
            notifyItemRangeChanged(firstPos,items.size());
        }
    }

    @Override
    public int getSelectedCount() {
        if(items == null || items.size()==0 || noSelection) return 0;
        if(selectedPosition <0 || selectedPosition >= items.size()) return 0;
        return items.get(selectedPosition).getCount();
    }


    @Override
    public void selectAll(){
        selectedPosition = 0;
        noSelection = true;
        setMultiSelect(true);
        notifyDataSetChanged();
    }

    @Override
    public void setMultiSelect(boolean multiSelect) {
        if(selectionListener!=null) selectionListener.onStateChanged(multiSelect);
        busy = multiSelect;
    }


    @Override
    public void swapItems(int position,int state){
        for(int i=0 ; i < items.size() ; i++){
            if(items.get(i).getSize() == position){
                items.get(i).setTotal(state);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * This does not notify the adapter. Callers such as the row click handler trigger the rebind
     * that shows the new selection.
     */
    public void selectPosition(int position,boolean edit){
        selectedPosition = position;
        noSelection=false;
        setMultiSelect(false);
        animationPlayed = false;
        if(selectionListener!=null) selectionListener.onProgress(items.get(position).getCount(),items.get(position).getSize(),edit);
    }

    public final void removeAt(int position,boolean d){
        // Removing the only row sets 0 and the next line then decrements it, leaving -1. Removing
        // a row above the selection, or the selected last row, moves the selection back one.
        if(items.size() == 1) selectedPosition = 0;
        if(position < selectedPosition || (position == selectedPosition && position == items.size()-1)) selectedPosition--;
        items.remove(position);
        // After the index adjustment above, the neighbor now at selectedPosition is reported and
        // marked active. Example: with 3 rows and row 2 selected, removing row 2 moves the
        // selection to 1, and that entry is reported.
        if(selectionListener !=null && items.size() != 0 && d && autoSelectNext){
            selectionListener.onProgress(items.get(selectedPosition).getCount(),items.get(selectedPosition).getSize(),true);
            items.get(selectedPosition).setActive(true);
        }
        if(d && autoSelectNext) setMultiSelect(false);
        else setMultiSelect(true);
    }


    @Override
    public void setSelectionMode(boolean mode){
        this.animateSelection = mode;
    }

    @Override
    public StateListener getSelectionState(){
        return selectionListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        ViewHolder palette = (ViewHolder) holder;
        // A matching index is not enough, because multi-select mode or an empty selection keeps
        // every row unselected.
        boolean selected =(selectedPosition==pos) && (!busy && !noSelection);
        int value  = items.get(pos).getCount();
        // A failure while coloring the circle is printed and binding continues with the remaining
        // parts of the row.
        try{
            ViewHolder.getColorView(palette).setForwardCircleColor(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        if(showDetails){
            // The wheel runs from getTotal() toward a maximum of getOffset(), in the same color as
            // the circle.
            ViewHolder.getProgressWheel(palette).setProgressColor(value);
            ViewHolder.getProgressWheel(palette).setMaxValue(items.get(pos).getOffset());
            ViewHolder.getProgressWheel(palette).setCurrentValue(items.get(pos).getTotal());
        }
        if(tintBackground && numbersVisible){
            // mutate gives this row its own drawable state, so the color filter does not tint
            // other views that share the same background.
            ViewHolder.getChecker(palette).getBackground().mutate();
            ViewHolder.getChecker(palette).getBackground().setColorFilter(value, PorterDuff.Mode.SRC_IN);
        }
        // This is a reset only. bindOverlay below sets the final visibility of the checker.
        ViewHolder.getChecker(palette).setVisibility(View.INVISIBLE);
        // Sizes are zero-based, so an entry with size 0 is labelled "1".
        ViewHolder.getColorView(palette).setNumberText("" + (items.get(pos).getSize()+1));
        ViewHolder.getColorView(palette).setNumberColor(items.get(pos).getLimit());
        if(selected && ViewHolder.getColorView(palette).isClickable() && animateSelection && !animationPlayed) {
            holder.itemView.startAnimation(tapAnimation);
            animationPlayed = true;
        }
        bindOverlay(palette,selected);
        // Auto-selects the first row only while nothing is chosen. selectPosition then clears
        // noSelection, so this happens once until selectAll resets it.
        if(selectFirstOnBind && pos ==0 && noSelection){
            bindOverlay(palette,true);
            selectPosition(pos,true);
        }
    }

    /**
     * The selected row's circle stops taking clicks. Unselected rows use INVISIBLE rather than
     * GONE, so the checker keeps its space and rows stay aligned.
     */
    public void bindOverlay(ViewHolder palette,boolean active){
        if(active){
            ViewHolder.getColorView(palette).setClickable(false);
            ViewHolder.getColorView(palette).setVisibility(View.VISIBLE);
            ViewHolder.getChecker(palette).setVisibility(numbersVisible? View.VISIBLE : View.GONE);
        }
        else{
            ViewHolder.getColorView(palette).setClickable(true);
            ViewHolder.getColorView(palette).setVisibility(View.VISIBLE);
            ViewHolder.getChecker(palette).setVisibility(numbersVisible? View.INVISIBLE : View.GONE);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View vItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coloring_number_palette_item, viewGroup, false);
        tapAnimation = AnimationUtils.loadAnimation(viewGroup.getContext(), R.anim.tap_palette);
        return new ViewHolder(vItem);
    }

    @Override
    public void setSelectionState(StateListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void setItems(ArrayList<TimerSettings> items) {
        this.items = items;
    }

    @Override
    public void setCheckBoxVisible(boolean visible){
        this.numbersVisible = visible;
    }

    @Override
    public void setEditable(boolean editable) {
        this.tintBackground =editable;
    }

    @Override
    public void setHeaderVisible(boolean headerVisible) {
        this.selectFirstOnBind = headerVisible;
    }

    @Override
    public void setSelectable(boolean showDetails){
        this.showDetails = showDetails;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ProgressView progressWheel;
        public PaletteItemView colorView;
        public ImageView checker;

        public ViewHolder(View itemView) {
            super(itemView);

            colorView = itemView.findViewById(R.id.colorPaletteImage);
            checker = itemView.findViewById(R.id.colorPaletteChecker);
            progressWheel = itemView.findViewById(R.id.progressWheel);
            // The wheel's visibility is decided only here, so changing showDetails later does not
            // show the wheel on holders that already exist.
            if(!isDetailsShown(PaletteAdapter.this)) progressWheel.setVisibility(View.GONE);
            colorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Skips clicks that land while the row is being removed or re-laid out.
                    if(position == RecyclerView.NO_POSITION) return;
                    selectPosition(position,false);
                    // A full rebind is needed so the previously selected row drops its overlay as
                    // well.
                    notifyDataSetChanged();
                }
            });
        }

        public static PaletteItemView getColorView(ViewHolder holder) {
            return holder.colorView;
        }

        public static ProgressView getProgressWheel(ViewHolder holder){
            return holder.progressWheel;
        }
        public static ImageView getChecker(ViewHolder holder){
            return holder.checker;
        }
    }

    public static boolean isDetailsShown(PaletteAdapter adapter){
        return adapter.showDetails;
    }
}

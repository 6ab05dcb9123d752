/*
 * Shows a list of car images in a RecyclerView and reports which one the user taps. Each Size item
 * supplies the image resource through getWidth, which is both set on the ImageView and passed back
 * on selection. A tap plays a bounce animation and a click sound, and blocks further clicks on
 * that view for 500 ms. After the same 500 ms, the choice is forwarded to the hosting context if
 * it implements OnCarSelectedListener.
 */
package app.traffic;

import traffic.module.R;

import app.resource.Size;

import com.common.tools.Sound;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

    /**
     * Items are read by position in onBindViewHolder and again when a delayed click fires.
     */
    public ArrayList<Size> cars;
    public Context context;

    public CarAdapter(ArrayList<Size> cars, Context context) {
        this.cars = cars;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView carImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            carImage = (ImageView) itemView.findViewById(R.id.iv_cars);
        }

    }

    @Override
    public CarAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(context).
                inflate(R.layout.traffic_item_cars, parent, false);
        return new CarAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CarAdapter.ViewHolder holder, int position) {
        // The listener below captures this position at bind time, so it refers to the item bound
        // here.
        position = holder.getAdapterPosition();
        // The width value of the Size is used as a drawable resource id.
        holder.carImage.setImageResource(cars.get(position).getWidth());

        holder.carImage.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    private class ItemClickListener implements View.OnClickListener {

        private final CarAdapter adapter;
        private final int position;

        public ItemClickListener(CarAdapter adapter, int pos) {
            this.adapter = adapter;
            this.position = pos;
        }

        /**
         * Feedback from the animation and sound is immediate; the selection is delivered 500 ms
         * later by a Handler bound to the current thread's looper.
         */
        @Override
        public void onClick(View view) {
            animateClick(view);
            Sound.play(Sound.SoundType.CLICK);

            // forward the click after a short delay
            new Handler().postDelayed(new DelayedClickRunnable(this), 500);
        }

        private class DelayedClickRunnable implements Runnable {
            private final ItemClickListener listener;

            DelayedClickRunnable(ItemClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // If the context does not implement the interface, the click is dropped without
                // effect.
                if (listener.adapter.context instanceof OnCarSelectedListener) {
                    // forward click event to calling activity (must implement OnCarSelectedListener)
                    ((OnCarSelectedListener) listener.adapter.context).onCarSelected(listener.adapter.cars.get(position).getWidth());
                }
            }
        }
    }

    public void animateClick(final View view) {
        // animate click
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.bounce_low);
        anim.setDuration(100);
        view.startAnimation(anim);
        // Click is disabled for 500 ms, the same as the forwarding delay, so repeated taps in that
        // window do not fire onClick again.
        view.setClickable(false);

        // make the view clickable again after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 500);
    }

    public interface OnCarSelectedListener {
        /**
         * Receives the same resource id that the tapped item displays.
         */
        void onCarSelected(int picResId);
    }
}

/*
 * Shows a long custom-layout toast with a message, placed above a given dialog view, through one
 * shared static instance. getInstance replaces the held context on every call and keeps it only as
 * a weak reference. showToast inflates the layout and cancels any earlier toast, so only the
 * newest remains. It then gets the offset from calculateToastPosition, which measures the toast
 * view first.
 */
package widgets;

import app.main.R;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {
    public static ToastHelper instance;
    public Toast toast;
    public WeakReference<Context> contextRef;

    private ToastHelper(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public static ToastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ToastHelper(context);
        }
        // This runs even when the instance already exists, so the latest caller's context is used
        // for inflation and for the Toast.
        instance.setContext(context);
        return instance;
    }

    public void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    public final Point calculateToastPosition(View dialog, View toastView) {
        Point point = new Point();
        // Gravity is TOP with horizontal centering, so x stays 0 and y is the dialog's top minus
        // 1.5 toast heights: a top of 600 and a height of 80 give 480.
        Double toastHeight = ((double) measureHeight(toastView)) * 1.5;
        Double location = (double) dialog.getTop();
        int xOffset = 0;
        int yOffset = (int) (location - toastHeight);
        point.set(xOffset, yOffset);
        return point;
    }

    public final int measureHeight(View view) {
        // Width is capped at the screen width and height is unconstrained, so the view reports its
        // natural height for wrapped text.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getScreenWidth(view.getContext()), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    public final int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getWidth();
    }


    public void showToast(String message, View dialog) {
        View toastLayout = LayoutInflater.from(this.contextRef.get()).inflate(R.layout.toast_number_custom_layout, null);
        TextView textView = (TextView) toastLayout.findViewById(R.id.txt_toast);
        textView.setGravity(Gravity.CENTER);
        textView.setText(message);

        cancelToast();

        toast = new Toast(this.contextRef.get());
        Point position = calculateToastPosition(dialog, toastLayout);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, position.x, position.y);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }


    public final void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }
}

/*
 * A fragment holding a DrawingCanvasView plus buttons for clear, close, two stroke widths and two
 * colours. onCreateView inflates the layout, creates a SoundPlayer and wires the buttons. The
 * fragment's own onClick handles the brush buttons and changes the canvas's paint, not this
 * fragment's paint field. Close turns drawing off and sets a lock for 2000 ms, then tells the
 * optional DrawerCloseListener. The arguments "param1" and "param2" are only read into fields.
 */
package app.game.ui;

import app.res.R;

import app.main.SoundPlayer;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class DrawFragment extends Fragment implements View.OnClickListener {
    public DrawingCanvasView canvas;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null,
     * and close then only plays the click.
     */
    private DrawerCloseListener listener;
    public String firstArg;
    /**
     * True during the 2000 ms after an accepted close tap; taps inside that window do nothing.
     */
    private boolean drawerLocked;
    public Paint paint;
    public String secondArg;
    public SoundPlayer soundPlayer;

    public interface DrawerCloseListener {
        void onClose();
    }

    public DrawFragment() {
    }

    public DrawFragment(DrawerCloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.firstArg = getArguments().getString("param1");
            this.secondArg = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_draw, container, false);
        this.soundPlayer = new SoundPlayer(getContext());
        this.canvas = (DrawingCanvasView) view.findViewById(R.id.canvas);
        this.paint = new Paint();
        ImageView clearBtn = (ImageView) view.findViewById(R.id.clearDrawerBtn);
        ImageView closeBtn = (ImageView) view.findViewById(R.id.closeDrawer);
        ImageView pencilOne = (ImageView) view.findViewById(R.id.pencilOne);
        ImageView pencilTwo = (ImageView) view.findViewById(R.id.pencilTwo);
        ImageView blackFill = (ImageView) view.findViewById(R.id.blackFill);
        ImageView redFill = (ImageView) view.findViewById(R.id.redFill);
        pencilOne.setOnClickListener(this);
        pencilTwo.setOnClickListener(this);
        blackFill.setOnClickListener(this);
        redFill.setOnClickListener(this);
        clearBtn.setColorFilter(getResources().getColor(R.color.blue));
        closeBtn.setColorFilter(getResources().getColor(R.color.red));

        // Each newly created view starts with drawing turned on.
        this.canvas.drawEnabled = true;

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DrawFragment.this.soundPlayer != null) {
                    DrawFragment.this.soundPlayer.play(R.raw.click);
                }
                DrawFragment.this.canvas.clear();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drawing stays off until the delayed runnable runs, which turns both the lock and
                // drawing back on after 2000 ms.
                if (!DrawFragment.this.drawerLocked) {
                    // ignore repeated taps and pause drawing for two seconds
                    DrawFragment.this.drawerLocked = true;
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DrawFragment.this.drawerLocked = false;
                            DrawFragment.this.canvas.drawEnabled = true;
                        }
                    }, 2000L);
                    DrawFragment.this.canvas.drawEnabled = false;
                    if (DrawFragment.this.soundPlayer != null) {
                        DrawFragment.this.soundPlayer.play(R.raw.click);
                    }

                    if (DrawFragment.this.listener != null) {
                        DrawFragment.this.listener.onClose();
                    }
                }
            }
        });
        return view;
    }

    /**
     * The colour buttons set colour, stroke style and anti-aliasing, while the pencil buttons set
     * only the width, so the two choices combine. For example, pencilOne then redFill gives red
     * strokes 5 px wide.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.blackFill) {
            this.canvas.paint.setColor(Color.BLACK);
            this.canvas.paint.setStyle(Paint.Style.STROKE);
            this.canvas.paint.setAntiAlias(true);
        } else if (v.getId() == R.id.pencilOne) {
            this.canvas.paint.setStrokeWidth(5.0F);
        } else if (v.getId() == R.id.pencilTwo) {
            this.canvas.paint.setStrokeWidth(10.0F);
        } else if (v.getId() == R.id.redFill) {
            this.canvas.paint.setColor(Color.RED);
            this.canvas.paint.setStyle(Paint.Style.STROKE);
            this.canvas.paint.setAntiAlias(true);
        }
    }
}

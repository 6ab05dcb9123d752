/*
 * Touch layout that drops a small icon where a finger lands and along its path, each icon floating
 * up half the layout height while fading out over one second before it is removed. A new icon is
 * spawned on press and again whenever the finger has moved at least iconSize pixels on either axis
 * from the last spawn point. When the voice prompt preference is on, each spawn also plays the
 * next sound in the sounds list, with one MediaPlayer slot per sound that is released and
 * recreated on reuse. A quick tap that barely moves is reported through performClick, and all
 * players are released when the view leaves its window.
 */
package app.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.animation.Animator;

import com.common.tools.PrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IconTouchLayout extends RelativeLayout {
    /*图标大小*/
    public int iconSize = 100;
    /**
     * Drawable resource ids picked at random for each spawned icon; when null or empty the spawned
     * ImageView shows nothing.
     */
    public List<Integer> icons;

    //按下的时间和位置
    public long downTime;
    /**
     * Position of the last spawned icon rather than of the last touch event, so movement is
     * measured from where an icon was placed.
     */
    public float lastX, lastY;

    public IconTouchLayout(Context context) {
        super(context);
    }

    public IconTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTouchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*设置显示图标长度*/
    public void setIconLength(int length) {
        // Zero or negative lengths are ignored and the previous size (100 by default) stays.
        if (length > 0) {
            this.iconSize = length;
        }
    }

    /**
     * Raw resource ids of the sounds, played in order and wrapping back to the first.
     */
    public List<Integer> sounds;
    /**
     * Players indexed in step with sounds; a slot is filled on first use and replaced on later
     * rounds.
     */
    public List<MediaPlayer> players;
    /**
     * Slot of the sound to play next; reset to zero when out of range or on detach.
     */
    public int index;

    private float getSystemMusicVolumeRate() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Half volume is assumed when the audio service is unavailable.
        if (audioManager == null) return 0.5f;
        // Music stream volume as a fraction; a volume of 6 out of 15 gives 0.4, later halved to
        // 0.2 for playback.
        return (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public final void spawnIcon(float x, float y) {
        ImageView imageView = new ImageView(getContext());
        imageView.setX(x);
        imageView.setY(y);
        // The icon is a square of iconSize pixels with its top-left corner at the touch point.
        addView(imageView, new LayoutParams(iconSize, iconSize));
        setRandomIcon(imageView);

        if (PrefUtils.isVoicePrompt(getContext())) {
            playSound();
        }
        // Negative translation moves the icon upward by half the layout height while alpha goes to
        // zero.
        ViewPropertyAnimator.animate(imageView)
                .alpha(0)
                .translationY(-getHeight() / 2)
                .setDuration(1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator anim) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator anim) {
                    }

                    @Override
                    public void onAnimationCancel(Animator anim) {

                    }

                    @Override
                    public void onAnimationEnd(Animator anim) {
                        removeView(imageView);
                    }
                })
                .start();
    }

    public final void playSound() {
        if (sounds == null || sounds.isEmpty()) {
            return;
        }
        if (index < 0 || index >= sounds.size()) {
            index = 0;
        }
        int sound = sounds.get(index);
        MediaPlayer player = null;
        if (players == null) {
            players = new ArrayList<>();
        }
        // Players are created until there is one per sound; with three sounds, calls one to three
        // add slots 0 to 2, and the fourth wraps index to 0, releases slot 0 and puts a fresh
        // player there.
        if (players.size() < sounds.size()) {
            player = MediaPlayer.create(getContext(), sound);
            players.add(player);
        } else {
            players.get(index).release();
            player = MediaPlayer.create(getContext(), sound);
            players.set(index, player);
        }
        // Playback volume is half the system music volume fraction.
        float rate = getSystemMusicVolumeRate() / 2f;
        player.setVolume(rate, rate);
        player.start();
        index++;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every stored player is released and the list emptied, so a reattached view starts
        // creating players from slot 0 again.
        if (players != null) {
            for (MediaPlayer p : players) {
                if (p != null) {
                    p.release();
                }
            }
            players.clear();
        }
        index = 0;
    }

    public final void setRandomIcon(ImageView imageView) {
        if (imageView == null || icons == null || icons.isEmpty()) {
            return;
        }
        // Each call builds its own Random and picks a uniformly chosen index in the icons list.
        imageView.setImageResource(icons.get(new Random().nextInt(icons.size())));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Press time and point are kept for the tap test on release.
                downTime = System.currentTimeMillis();
                lastX = event.getX();
                lastY = event.getY();
                spawnIcon(lastX, lastY);
                break;
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis();
                // A release under 250 ms after the press and within 40 pixels on both axes counts
                // as a tap; anything else falls through to the move handling below.
                if (time - downTime < 250 && Math.abs(event.getX() - lastX) < 40 && Math.abs(event.getY() - lastY) < 40) {
                    performClick();
                    return true;
                }
                // 非点击则继续按移动处理
            case MotionEvent.ACTION_MOVE:
                // With iconSize 100, a move from x = 10 to x = 115 passes the threshold and spawns
                // an icon at x = 115, which becomes the new reference point.
                if (Math.abs(event.getX() - lastX) >= iconSize || Math.abs(event.getY() - lastY) >= iconSize) {
                    lastX = event.getX();
                    lastY = event.getY();
                    spawnIcon(lastX, lastY);
                }
                break;
        }
        // Every event is consumed, so the layout keeps receiving the whole gesture after the
        // press.
        return true;
    }

    /**
     * The given list is copied into the view's own list; null clears the icons.
     */
    public void setIcons(List<Integer> newIcons) {
        if (icons == null) {
            icons = new ArrayList<>();
        }
        icons.clear();
        if (newIcons != null) {
            icons.addAll(newIcons);
        }
    }

    /**
     * Same copy rule as setIcons: null leaves an empty sound list, so playSound returns at once.
     */
    public void setSounds(List<Integer> sounds) {
        if (this.sounds == null) {
            this.sounds = new ArrayList<>();
        }
        this.sounds.clear();
        if (sounds != null) {
            this.sounds.addAll(sounds);
        }
    }
}

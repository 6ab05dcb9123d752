/*
 * Plays short raw sound resources through MediaPlayer using a context stored by init, either a
 * given resource or a random pick from a fixed set of fifteen touch sounds.
 */
package com.common.tools;

import app.main.R;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.util.Random;

public class TouchSoundPlayer {
    public static Context context;
    public static Integer[] soundIds = new Integer[] {
            R.raw.colortouch1, R.raw.colortouch2, R.raw.colortouch3, R.raw.colortouch4, R.raw.colortouch5,
            R.raw.colortouch6, R.raw.colortouch7, R.raw.colortouch8, R.raw.colortouch9, R.raw.colortouch10,
            R.raw.colortouch11, R.raw.colortouch12, R.raw.colortouch13, R.raw.colortouch14, R.raw.colortouch15
    };
    public static void playRandom(){
        // nextInt gives 0 to 14 for the fifteen ids, so the index always falls inside the array.
        int soundIndex =  (new Random().nextInt(soundIds.length) % 15);
        if(soundIndex < soundIds.length) {
            play(soundIds[soundIndex]);
        }
    }
    public static void init(Context context){
        TouchSoundPlayer.context = context;
    }
    public static MediaPlayer play(Integer sound) {
        return play(sound, null);
    }
    public static void playDelayed(final Integer sound,final MediaPlayer.OnCompletionListener completionListener) {
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one, and playback runs on a later pass of that loop rather than at once.
        new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        play(sound,completionListener);
                    }
                }
        );
    }
    public static void playDelayed(final Integer sound) {
       playDelayed(sound,null);
    }
    public static MediaPlayer play(Integer sound, MediaPlayer.OnCompletionListener completionListener) {
        // Returns null without playing when sound is off, the id is 0, init has not run, or the
        // resource cannot be created.
        if (!Sound.isEnabled() || sound == 0 || context==null) return null;
        MediaPlayer mp = MediaPlayer.create(context, sound);
        if (mp == null) return null;
        // MediaPlayer.create returns a prepared player, so it starts here.
        mp.start();
        // The default listener releases the player when playback ends; a caller-supplied listener
        // replaces it and must release the player itself.
        if (completionListener == null)
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (mediaPlayer != null) mediaPlayer.release();
                }
            });
        else
            mp.setOnCompletionListener(completionListener);
        return mp;
    }
}

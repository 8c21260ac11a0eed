/*
 * Keeps one shared set of game sounds in static fields, so initSounds must run before any other
 * method or they fail on null fields. It loads ten short effects into a SoundPool, keyed by their
 * raw resource id. It also creates two looping MediaPlayers at 20% volume: one for general
 * background music and one for fighting. The play methods look the resource id up in the map and
 * check the Setting flags before playing. The stop methods release their player, so that player
 * cannot be used again until initSounds builds a new one.
 */
package com.master.ball.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.master.ball.R;
import com.master.ball.config.Config;
import com.master.ball.config.Setting;

import java.util.HashMap;

/**
 * 系统声音统一接口
 *
 */
public class SoundUtil {

    private static SoundPool soundPool;
    /**
     * Maps a raw resource id to the sample id that SoundPool.load returned; play and playLoop
     * ignore any id not put here.
     */
    private static HashMap<Integer, Integer> soundPoolMap;
    private static MediaPlayer player;
    private static MediaPlayer fighting;

    public static void initSounds() {//res/raw里的音效需要加载并放入到map
        // At most 4 effects sound at once, all on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<Integer, Integer>();
        soundPoolMap.put(R.raw.sfx_button_default, soundPool.load(Config.getController().getUIContext(), R.raw.sfx_button_default, 1));
        soundPoolMap.put(R.raw.sfx_level_up, soundPool.load(Config.getController().getUIContext(), R.raw.sfx_level_up, 1));
        soundPoolMap.put(R.raw.sfx_play, soundPool.load(Config.getController().getUIContext(), R.raw.sfx_play, 1));
        soundPoolMap.put(R.raw.combine, soundPool.load(Config.getController().getUIContext(), R.raw.combine, 1));
        soundPoolMap.put(R.raw.lottery, soundPool.load(Config.getController().getUIContext(), R.raw.lottery, 1));
        soundPoolMap.put(R.raw.task, soundPool.load(Config.getController().getUIContext(), R.raw.task, 1));
        soundPoolMap.put(R.raw.fighting_score_fly, soundPool.load(Config.getController().getUIContext(), R.raw.fighting_score_fly, 1));
        soundPoolMap.put(R.raw.sfx_window_open, soundPool.load(Config.getController().getUIContext(), R.raw.sfx_window_open, 1));
        soundPoolMap.put(R.raw.sfx_wheel, soundPool.load(Config.getController().getUIContext(), R.raw.sfx_wheel, 1));
        soundPoolMap.put(R.raw.click, soundPool.load(Config.getController().getUIContext(), R.raw.click, 1));

        // Background track: loops forever at 0.2 volume on both channels, and does not start until
        // start or playBackgroundMusic is called.
        player = MediaPlayer.create(Config.getController().getUIContext(), R.raw.music);
        player.setVolume(0.2f, 0.2f);
        player.setLooping(true);

        fighting = MediaPlayer.create(Config.getController().getUIContext(), R.raw.fighting);
        fighting.setVolume(0.2f, 0.2f);
        fighting.setLooping(true);
    }

    /**
     * Plays at the device's current music-stream volume; a loop count of -1 repeats until stopped,
     * 0 plays once, with priority 1 and normal rate.
     */
    private static void playSound(int sound, boolean loop) {//通过soundPool播放音效
        AudioManager mgr = (AudioManager) Config.getController().getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales the effect to the current system volume, e.g. current 6 of max 15 gives 0.4 for
        // both channels.
        float streamVolume = streamVolumeCurrent / streamVolumeMax;
        //Play the sound with the correct volume
        soundPool.play(sound, streamVolume, streamVolume, 1, loop ? -1 : 0, 1f);
    }

    public static void play(int resId) {
        // Short effects are governed by the action-music setting.
        if (Setting.isActionMusic() && soundPoolMap.containsKey(resId))
            playSound(soundPoolMap.get(resId), false);
    }

    public static void playLoop(int resId) {
        // Looping effects follow the background-music setting, not the action setting.
        if (Setting.isBackgroundMusic() && soundPoolMap.containsKey(resId))
            playSound(soundPoolMap.get(resId), true);
    }

    public static void playBackgroundMusic() {
        if (Setting.isBackgroundMusic())
            start();
    }


    /**
     * Unlike playBackgroundMusic, this ignores the background-music setting.
     */
    public static void start() {
        player.start();
    }

    public static void pause() {
        player.pause();
    }

    public static void fightingPause() {
        fighting.pause();
    }

    public static void fightingStart() {
        if (Setting.isBackgroundMusic())
            fighting.start();
    }

    /**
     * After release the player is unusable, so start, pause or isPlaying on it will fail until
     * initSounds runs again.
     */
    public static void stop() {
        player.stop();
        player.release();
    }

    public static boolean isPlaying() {
        return player.isPlaying();
    }


    /**
     * Rewinds to the start and plays even when background music is off, unlike fightingStart,
     * which resumes from the paused position and checks the setting.
     */
    public static void startFighting() {
        fighting.seekTo(0);
        fighting.start();
    }

    public static void pauseFighting() {
        fighting.pause();
    }

    /**
     * Releases the fighting player; it needs initSounds before it can be used again.
     */
    public static void stopFighting() {
        fighting.stop();
        fighting.release();
    }

    public static boolean isFightingPlaying() {
        return fighting.isPlaying();
    }
}

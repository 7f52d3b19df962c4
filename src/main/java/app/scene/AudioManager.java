/*
 * Keeps static caches of sounds and music keyed by asset path, each loaded through AssetLoader on
 * first request, plus one current music track. playMusic only selects that track; resumeMusic or
 * setMusicPaused(false) starts it. playSound skips any path still listed in soundCooldowns, and
 * otherwise stores the path with 0 and plays it. An updater registered with StageManager when the
 * class initializes adds each frame's delta to every entry and drops entries that reach 0.1, so a
 * path plays at most about once per 0.1 seconds of scaled time. The paused flag gates music
 * resuming, and muted gates sound playing.
 */
package app.scene;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

/**
 * Provides access to music playback and sound effects.  Sounds playback are throttled to ensure that they do not overlap
 * without cause.
 */
public class AudioManager {

    /**
     * Current streamed music.
     */
    static Music currentMusic = null;

    /**
     * When true, playSound returns -1 without playing anything; music is not affected.
     */
    public static boolean muted = false;
    /**
     * True for paused.
     */
    private static boolean paused = false;
    private static LongMap soundIds = new LongMap();
    /**
     * Music cache.
     */
    static ObjectMap musicCache = new ObjectMap();
    /**
     * Time elapsed since each throttled sound was last played.
     */
    private static ObjectMap soundCooldowns = new ObjectMap();
    /**
     * Loaded sounds keyed by file path; every reader here checks the value for null before using
     * it.
     */
    private static ObjectMap sounds = new ObjectMap();
    /**
     * Applied each time the current track is started by resumeMusic or setMusicPaused(false).
     */
    private static float musicVolume = 0.1f;
    /**
     * Passed to every Sound.play call made by playSound.
     */
    private static float soundVolume = 1;

    static {
        // Registering here means the cooldown updater exists as soon as any AudioManager member is
        // first used.
        AudioManager.registerUpdater();
    }

    /**
     * Get a reference to the sound file or load from assets.
     *
     * @param file
     * @return
     */
    public static Sound getSound(final String file) {

        // A path whose load stored null is still a key, so it is not loaded again and null is
        // returned.
        if (sounds.containsKey(file) == false) {
            loadSound(file);
        }

        return (Sound) sounds.get(file);
    }

    /**
     * Stop the current music and select the given music as current, loading it if needed.
     */
    public static void playMusic(final String file) {
        // Stopping first keeps the previous track from playing on; the newly selected track is not
        // started here.
        stopMusic();

        if (musicCache.containsKey(file) == false) {
            currentMusic = AssetLoader.loadMusic(file);
            musicCache.put(file, currentMusic);
        }

        AudioManager.currentMusic = (Music) musicCache.get(file);
    }

    /**
     * Load a sound payload.
     *
     * @param file
     */
    public static void loadSound(final String file) {

        sounds.put(file, AssetLoader.loadSound(file));
    }

    /**
     * Pause all music and sounds
     */
    public static void pauseAll() {
        if (AudioManager.currentMusic != null) {
            AudioManager.currentMusic.pause();
        }

        AudioManager.pauseSounds();
    }

    public static void pauseSounds() {
        final Iterator values = sounds.values().iterator();
        while (values.hasNext()) {
            final Sound s = (Sound) values.next();

            if (s != null) s.pause();
        }
    }

    /**
     * Resume music
     */
    public static void resumeMusic() {
        // Plays only when setMusicPaused has not set the pause and the track is not already
        // playing, so repeated calls do not restart it.
        if (AudioManager.currentMusic != null && paused == false && currentMusic.isPlaying() == false) {
            AudioManager.currentMusic.setVolume(musicVolume);
            AudioManager.currentMusic.setLooping(true);
            AudioManager.currentMusic.play();
        }
    }

    /**
     * Returns the id from Sound.play, or -1 when muted, cooling down, or no sound is loaded. The
     * cooldown entry is stored before loading, so a path whose sound is null is throttled too.
     */
    public static long playSound(final String file) {

        long result = -1;
        if (muted == false && AudioManager.soundCooldowns.containsKey(file) == false) {

            AudioManager.soundCooldowns.put(file, 0f);

            final Sound sound = getSound(file);
            if (sound != null) {
                result = sound.play(AudioManager.soundVolume);
            }
        }

        return result;
    }

    /**
     * Register an updater to the update list.
     */
    private static void registerUpdater() {

        StageManager.putUpdater("soundUpdate", new StageManager.Updatable() {

            @Override
            public boolean update(final float delta) {

                // Cooldown/throttle sounds to prevent overlap.
                final Iterator<String> i = soundCooldowns.keys().iterator();
                while (i.hasNext()) {
                    final String nextKey = i.next();
                    if (nextKey != null) {
                        // Example: an entry at 0.08 with delta 0.033 reaches 0.113, which is at
                        // least 0.1, so it is removed and the next playSound for that path plays.
                        float value = (float) soundCooldowns.get(nextKey);
                        value += delta;
                        // Remove any sound effects that has passed the cool down.
                        if (value >= .1f) {
                            i.remove();
                        } else {
                            soundCooldowns.put(nextKey, value);
                        }
                    }
                }

                // Returning false keeps this updater registered for every frame.
                return false;
            }
        });
    }

    /**
     * Resume sounds and music.
     */
    public static void resumeAll() {
        AudioManager.resumeMusic();
        AudioManager.resumeSounds();
    }

    public static void resumeSounds() {
        final Iterator values = sounds.values().iterator();
        while (values.hasNext()) {
            final Sound s = (Sound) values.next();

            if (s != null) s.resume();
        }
    }

    /**
     * Stores the flag that resumeMusic checks, then pauses the current track or starts it with the
     * music volume and looping.
     */
    public static void setMusicPaused(final boolean paused) {
        AudioManager.paused = paused;

        if (currentMusic != null) {
            if (paused) {
                currentMusic.pause();
            } else {
                AudioManager.currentMusic.setVolume(musicVolume);
                AudioManager.currentMusic.setLooping(true);
                currentMusic.play();
            }
        }
    }

    /**
     * One flag drives both, so pausing also mutes sound effects and unpausing unmutes them.
     */
    public static void setPaused(final boolean pause) {
        AudioManager.setMusicPaused(pause);
        AudioManager.setMuted(pause);
    }

    public static void setMuted(final boolean muted) {
        AudioManager.muted = muted;

        // setPaused sets paused before calling this, so pausing stops every loaded sound and
        // clears its cooldown.
        if (AudioManager.paused) {
            stopAllSounds();
        }
    }

    public static void stopMusic() {
        if (currentMusic != null) {
            currentMusic.stop();
        }
    }

    public static void stopAllSounds() {
        final Iterator<String> keys = sounds.keys().iterator();
        while (keys.hasNext()) {
            AudioManager.stopSound(keys.next());
        }
    }

    /**
     * Stops the sound and clears its cooldown, so the next playSound for this path is not
     * throttled; getSound loads the path if it is not cached yet.
     */
    public static void stopSound(final String file) {
        final Sound sound = getSound(file);
        if (sound != null) sound.stop();

        AudioManager.soundCooldowns.remove(file);

        AudioManager.soundIds.remove(AudioManager.soundIds.findKey(file, true, -1));
    }
}

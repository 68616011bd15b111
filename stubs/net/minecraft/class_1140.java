// Stand-in for Minecraft's SoundSystem (class_1140): a started sound plays for a fixed number of ticks.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

import net.fabricmc.loader.Loader;

public class class_1140 {
    /**
     * Every sound counts as playing for 20 ticks whatever its length; in Minecraft a sound lasts
     * until its audio ends.
     */
    public static final int PLAY_TICKS = 20;
    private final Map<class_1113, Integer> playing = new IdentityHashMap<>();

    public void play(class_1113 sound) {
        playing.put(sound, PLAY_TICKS);
        Loader.tail(class_1140.class, "play", sound);
    }

    boolean isPlaying(class_1113 sound) { return playing.containsKey(sound); }

    void tick() {
        playing.replaceAll((sound, left) -> left - 1);
        playing.values().removeIf(left -> left <= 0);
    }
}

// Stand-in for Minecraft's SoundManager (class_1144), over its sound system.
package net.minecraft;

public class class_1144 {
    private final class_1140 system = new class_1140();

    public void play(class_1113 sound) { system.play(sound); }
    public boolean method_4877(class_1113 sound) { return system.isPlaying(sound); }
    void tick() { system.tick(); }
}

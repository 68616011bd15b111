// Stand-in for Minecraft's SoundInstance (class_1113): one playing of a sound at a place.
package net.minecraft;

public record class_1113(class_2960 method_4775, double method_4784, double method_4779, double method_4778,
                         float volume, float pitch) {}

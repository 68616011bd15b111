// Stand-in for Minecraft's SoundEvents (class_3417): the sounds EnderMod plays, named by what the
// mod says of them, else by their field.
package net.minecraft;

public interface class_3417 {
    class_3414 field_14713 = new class_3414(new class_2960("minecraft", "entity.enderman.scream"));
    class_3414 field_14879 = new class_3414(new class_2960("minecraft", "entity.enderman.teleport"));
    class_3414 field_14967 = new class_3414(new class_2960("minecraft", "field_14967"));
    class_3414 field_15086 = new class_3414(new class_2960("minecraft", "field_15086"));
}

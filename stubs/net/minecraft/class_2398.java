// Stand-in for Minecraft's ParticleTypes (class_2398), named by their fields.
package net.minecraft;

public interface class_2398 {
    String field_11251 = "field_11251", field_11207 = "field_11207", field_11216 = "field_11216",
            field_11215 = "field_11215";
}

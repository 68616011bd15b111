// Stand-in for Minecraft's Item (class_1792); maxDamage 0 is an item without durability.
package net.minecraft;

public record class_1792(String id, int maxDamage) {}

// Stand-in for Minecraft's Entity (class_1297), with the living-entity parts EnderMod calls:
// id, position, box, yaw, velocity, tags, health and Random.
package net.minecraft;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private static int nextId;
    private int id = ++nextId;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final Random random = new Random();
    public class_1937 field_6002;
    public int field_6012;
    public boolean field_5976;
    boolean onGround;
    double x, y, z;
    public float yaw, bodyYaw, headYaw, width = 0.6f, height = 1.8f, health = 20, maxHealth = 20;
    private class_243 velocity = new class_243(0, 0, 0);

    public class_1297(class_1937 world) { field_6002 = world; }

    /** The type the client copies and renders by; null for entities it leaves out. */
    public class_1299<?> getType() { return null; }

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public Set<String> method_5752() { return tags; }
    public boolean method_5780(String tag) { return tags.add(tag); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_5636(float yaw) { bodyYaw = yaw; }
    public void method_5847(float yaw) { headYaw = yaw; }
    public boolean method_24828() { return onGround; }
    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public Random method_6051() { return random; }
    public float method_6032() { return health; }
    public float method_6063() { return maxHealth; }
    public boolean method_5805() { return health > 0; }

    /**
     * Each call takes the full amount at once, unlike Minecraft's living entities, whose armour
     * and hurt cooldown can reduce or block the damage.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double method_5707(class_243 v) {
        double dx = x - v.field_1352, dy = y - v.field_1351, dz = z - v.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Whether every block the entity would fill at this place is air or {@code passable}. */
    boolean fits(double x, double y, double z, class_2680 passable) {
        // Checks one column of cells at the given point, not the whole box, unlike Minecraft's
        // collision against block shapes.
        for (int i = 0; i < height; i++) {
            class_2680 block = field_6002.method_8320(new class_2338(x, y + i, z));
            if (block != class_2680.AIR && block != passable) return false;
        }
        return true;
    }

    /** One server tick: ages the entity and moves it by its velocity, with gravity, walls and ground. */
    void tick() {
        ++field_6012;
        double vx = velocity.field_1352, vy = velocity.field_1351 - 0.08, vz = velocity.field_1350;
        field_5976 = false;
        if (fits(x + vx, y, z, class_2680.WATER)) x += vx; else field_5976 = true;
        if (fits(x, y, z + vz, class_2680.WATER)) z += vz; else field_5976 = true;
        onGround = false;
        if (fits(x, y + vy, z, class_2680.WATER)) y += vy;
        else {
            if (vy < 0) { y = Math.floor(y + vy) + 1; onGround = true; }
            vy = 0;
        }
        velocity = new class_243(vx * 0.6, vy, vz * 0.6);
    }

    /** Takes over what the client shows of a server entity; tags and age stay behind. */
    void follow(class_1297 o) {
        id = o.id; x = o.x; y = o.y; z = o.z; yaw = o.yaw; bodyYaw = o.bodyYaw; headYaw = o.headYaw; health = o.health;
    }
}

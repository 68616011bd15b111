// Stand-in for Minecraft's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
    /**
     * Exact Math.sin and Math.cos, where Minecraft reads a sine table, so results can differ
     * slightly.
     */
    public static float method_15374(float a) { return (float) Math.sin(a); }
    public static float method_15362(float a) { return (float) Math.cos(a); }
    public static float method_15363(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    /** Degrees wrapped into [-180, 180). */
    public static float method_15393(float degrees) {
        float d = degrees % 360f;
        return d >= 180f ? d - 360f : d < -180f ? d + 360f : d;
    }

    /** Steps from one angle toward another along the shorter way, by at most {@code step} degrees. */
    public static float method_15388(float from, float to, float step) {
        return from + method_15363(method_15393(to - from), -step, step);
    }
}

package com.example.endermod.client;

import com.example.endermod.EnderMod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1113;
import net.minecraft.class_1144;
import net.minecraft.class_1560;
import net.minecraft.class_310;
import net.minecraft.class_3532;

/**
 * Клиентское состояние «крика» сбритых эндерменов: какие их крики ещё играют
 * и накопленная сила крика.
 */
public final class ScreamState {

    private record Scream(class_1113 sound, int startTick) {}

    /** {@code WeakHashMap}, чтобы записи пропадали вместе с эндерменом. */
    private static final Map<class_1560, List<Scream>> SCREAMS = new WeakHashMap<>();
    /**
     * Array layout: [0] is the amount 0..1, [1] is the last ageInTicks seen.
     */
    private static final Map<class_1560, float[]> AMOUNT = new WeakHashMap<>();

    /**
     * Только что запущенный звук может ещё не считаться активным, поэтому
     * в первые тики после начала крик не удаляется.
     */
    private static final int START_GRACE_TICKS = 2;

    private ScreamState() {}

    public static boolean isSheared(class_1560 enderman) {
        return EnderMod.isSheared(enderman);
    }

    public static void addScream(class_1560 enderman, class_1113 sound) {
        SCREAMS.computeIfAbsent(enderman, e -> new ArrayList<>())
                .add(new Scream(sound, enderman.field_6012));
    }

    /** {@code true}, если у этого эндермена по-прежнему активен хоть один крик. */
    private static boolean isScreaming(class_1560 enderman) {
        List<Scream> screams = SCREAMS.get(enderman);
        if (screams == null) {
            return false;
        }
        class_1144 soundManager = class_310.method_1551().method_1483();
        // An entry is dropped only when it is not playing and the grace period has passed. Both
        // conditions are needed.
        screams.removeIf(s -> !soundManager.method_4877(s.sound())
                && enderman.field_6012 - s.startTick() > START_GRACE_TICKS);
        return !screams.isEmpty();
    }

    /**
     * Обновляет накопленную силу крика для этого эндермена и возвращает
     * новое значение 0..1.
     */
    public static float update(class_1560 enderman, float ageInTicks) {
        // The first call seeds the last time with the current one, so dt is 0.
        float[] state = AMOUNT.computeIfAbsent(enderman, e -> new float[] {0f, ageInTicks});
        // A backward jump counts as 0. A long gap counts as at most 5 ticks, so one call can
        // remove at most 1.5 of the decay.
        float dt = class_3532.method_15363(ageInTicks - state[1], 0f, 5f);
        state[1] = ageInTicks;
        if (isScreaming(enderman)) {
            state[0] = Math.min(1f, state[0] + dt * 0.5f);   // rise to maximum in ~2 ticks
        } else {
            state[0] = Math.max(0f, state[0] - dt * 0.3f);   // decay in ~3.3 ticks at rest
        }
        return state[0];
    }

    public static float get(class_1560 enderman) {
        float[] state = AMOUNT.get(enderman);
        return state == null ? 0f : state[0];
    }
}

package com.example.endermod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1560;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2588;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

/** Shearing an Enderman while sneaking drops its balls and leaves it running and bleeding. */
public class EnderMod implements ModInitializer {

    public static final String MODID = "endermod";
    /** Entity tag marking an Enderman that has been sheared. */
    public static final String BALLS_CUT_TAG = MODID + ".balls_cut";
    /** Tag prefix (plus the shearing player's UUID) recording who sheared an Enderman. */
    private static final String SHEARER_TAG_PREFIX = MODID + ".shearer:";

    /** Sheared-state sync packet, carrying the entity id. Sent on shear (to tracking clients)
     *  and on StartTracking (to newly-in-range clients). */
    public static final class_2960 SHEARED_PACKET = new class_2960(MODID, "sheared");

    /** Constant running speed while bleeding (blocks/tick). */
    private static final double RUN_SPEED = 0.3;
    /** Maximum yaw change per tick toward the chosen heading — limits how sharp turns look. */
    private static final float MAX_TURN_PER_TICK = 25.0F;

    // Per-enderman bleeding state: damage and scream timers plus the current heading and the
    // wander/avoid scheduler state (read and written from onServerTick only).
    private static final WeakHashMap<class_1560, BleedState> BLEED_STATES = new WeakHashMap<>();
    private static final float ESCAPE_CHANCE = 0.3f;
    /** Per-player cooldown between shears. */
    private static final long SHEAR_COOLDOWN_TICKS = 1200L;
    private static final float END_ROD_CHANCE = 0.05f;
    /** Bleeding enderman damages itself this often (ticks; 20 = 1 s). */
    private static final int DAMAGE_INTERVAL = 20;
    /** Radius in which other endermen get alarmed — see {@link #alarmEndermen}. */
    private static final double REVENGE_RADIUS = 32.0;
    /** Per-player last-shear time in level game-time ticks. Not persisted across restarts. */
    private static final Map<UUID, Long> LAST_SHEAR = new HashMap<>();

    @Override
    public void onInitialize() {
        // Shearing an Enderman.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            // The callback can fire both with and without a hit result for one click, so acting
            // only on the null one keeps the cooldown, durability cost and drops from running
            // twice.
            if (hitResult == null && !level.method_8608()) {
                return onShearEnderman(player, level, hand, entity);
            }
            return class_1269.field_5811;
        });

        // Bleeding enderman: constant run plus wander/avoid scheduler, screams and self-damage.
        ServerTickEvents.END_SERVER_TICK.register(server -> onServerTick());
        // The sheared tag is persisted but the bleeding state is not: a loaded sheared enderman
        // without a record starts bleeding again.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (entity instanceof class_1560 enderman && isSheared(enderman)) {
                // The check keeps an already-running state (timers, heading) from being reset when
                // the same instance loads again; a fresh record runs along the enderman's own
                // facing.
                if (!BLEED_STATES.containsKey(enderman))
                    startBleeding(enderman, enderman.method_36454());
            }
        });
        // Tracking: when a player starts tracking an already-sheared enderman (because it loaded
        // fresh or the player walked into range), tell just that player it is sheared.
        EntityTrackingEvents.START_TRACKING.register((entity, player) -> {
            if (entity instanceof class_1560 enderman && isSheared(enderman))
                sendSheared(player, enderman);
        });
    }

    /** Per-enderman state carried between server ticks. {@code damageTimer} counts ticks until
     *  the next self-damage, {@code screamCooldown} ticks until the next scream. The wander fields
     *  are scheduler inputs: run direction, target direction, how long until the next wander
     *  retarget, and the debounce before re-checking danger once one was triggered. */
    private static class BleedState {
        int damageTimer;
        int screamCooldown;

        float yaw;
        float targetYaw;
        int turnTimer;
        int avoidCooldown;

        BleedState(float runYaw) {
            yaw = runYaw;
            targetYaw = runYaw;
        }
    }

    /** Whether this entity carries the sheared tag. */
    public static boolean isSheared(class_1297 entity) {
        return entity.method_5752().contains(BALLS_CUT_TAG);
    }

    /** The UUID of the player who sheared this enderman, read from its persisted tag, or null. */
    private static UUID getShearer(class_1297 entity) {
        for (String tag : entity.method_5752()) {
            if (tag.startsWith(SHEARER_TAG_PREFIX)) {
                try {
                    // Only the first tag with the prefix is read; a malformed UUID after it yields
                    // null instead of searching further.
                    return UUID.fromString(tag.substring(SHEARER_TAG_PREFIX.length()));
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void sendSheared(class_3222 player, class_1560 enderman) {
        class_2540 buf = PacketByteBufs.create();
        // The payload is just the entity id, so it only means something to a client that already
        // has this entity.
        buf.method_10804(enderman.method_5628());
        ServerPlayNetworking.send(player, SHEARED_PACKET, buf);
    }

    private static class_1269 onShearEnderman(class_1657 player, class_1937 level, class_1268 hand, class_1297 target) {
        if (!(target instanceof class_1560 enderman) || isSheared(enderman))
            return class_1269.field_5811;

        class_1799 shears = player.method_5998(hand);
        if (shears.method_7909() != class_1802.field_8868)
            return class_1269.field_5811;

        if (!player.method_5715()) {
            player.method_7353(new class_2588("message.endermod.sneak"), true);
            return class_1269.field_5811;
        }

        // Cooldown. A negative elapsed time does not count as being on cooldown.
        var uuid = player.method_5667();
        Long last = LAST_SHEAR.get(uuid);
        long now = level.method_8510();
        // A player who has never sheared gets Long.MAX_VALUE, which always passes. A negative
        // elapsed time (now earlier than the stored tick) also passes rather than locking the
        // player out.
        long elapsed = last == null ? Long.MAX_VALUE : now - last;
        if (elapsed >= 0 && elapsed < SHEAR_COOLDOWN_TICKS) {
            // Rounds up to whole seconds: elapsed 1190 gives (10 + 19) / 20 = 1 s, and elapsed 0
            // gives (1200 + 19) / 20 = 60 s.
            long leftSec = (SHEAR_COOLDOWN_TICKS - elapsed + 19) / 20;
            player.method_7353(new class_2588("message.endermod.cooldown", leftSec), true);
            return class_1269.field_5814;
        }
        // The cooldown and the durability cost below are applied before the escape roll, so a
        // failed shear still costs both.
        LAST_SHEAR.put(uuid, now);

        // The durability cost is between 10 and 20 inclusive.
        shears.method_7956(10 + enderman.method_6051().nextInt(11), player, p -> p.method_20236(hand));

        // On escape no tag is added and nothing drops, so the same enderman can be tried again
        // once the cooldown ends.
        if (enderman.method_6051().nextFloat() < ESCAPE_CHANCE) {
            fightBack(enderman, player);
            return class_1269.field_5812;
        }

        // Drop the balls (a stack of two, renamed)
        class_1799 balls = new class_1799(class_1802.field_8634, 2);
        balls.method_7977(new class_2588("item.endermod.enderman_balls"));
        level.method_8649(new class_1542(level, enderman.method_23317(), enderman.method_23318() + 1, enderman.method_23321(), balls));

        // The 5% roll only happens after a successful shear, on top of the two-item stack.
        if (enderman.method_6051().nextFloat() < END_ROD_CHANCE) {
            level.method_8649(new class_1542(level, enderman.method_23317(), enderman.method_23318() + 1, enderman.method_23321(), new class_1799(class_1802.field_8056)));
        }

        // Sheared state is an entity tag, also checked in StartTracking above.
        enderman.method_5780(BALLS_CUT_TAG);
        // Record who sheared it so screams can alarm other endermen against that player.
        enderman.method_5780(SHEARER_TAG_PREFIX + player.method_5667());

        // Start running in the direction the player is facing.
        startBleeding(enderman, player.method_36454());

        // Tell every tracking client that this enderman is sheared.
        for (class_3222 tracker : PlayerLookup.tracking(enderman))
            sendSheared(tracker, enderman);

        // Particle burst at the wound.
        if (level instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11251, enderman.method_23317(), enderman.method_23318() + 1,
                    enderman.method_23321(), 20, 0.3, 0.5, 0.3, 0.05);
            sl.method_14199(class_2398.field_11207, enderman.method_23317(), enderman.method_23318() + 1,
                    enderman.method_23321(), 10, 0.3, 0.5, 0.3, 0.1);
        }

        level.method_8465(null, enderman.method_23317(), enderman.method_23318(), enderman.method_23321(),
                class_3417.field_15086, class_3419.field_15248, 1f, 1.5f);
        return class_1269.field_5812;
    }

    /** The enderman escapes: it tries up to 16 random teleports within 8 blocks, targets the
     *  shearer and alarms nearby endermen against them. */
    private static void fightBack(class_1560 enderman, class_1657 shearer) {
        // The origin is read before teleporting so the departure sound plays where the enderman
        // stood.
        double sx = enderman.method_23317(), sy = enderman.method_23318(), sz = enderman.method_23321();
        for (int i = 0; i < 16; ++i) {
            // Offsets are in [-8, 8) on x and z and -4..+4 whole blocks on y. The loop stops at
            // the first attempt that succeeds; if all 16 fail, the enderman stays put.
            double tx = sx + (enderman.method_6051().nextDouble() - 0.5) * 16.0;
            double ty = sy + (enderman.method_6051().nextInt(9) - 4);
            double tz = sz + (enderman.method_6051().nextDouble() - 0.5) * 16.0;
            if (enderman.method_6082(tx, ty, tz, true)) {
                enderman.field_6002.method_8465(null, sx, sy, sz, class_3417.field_14879, class_3419.field_15251, 1f, 1f);
                break;
            }
        }
        // The shearer is targeted whether or not a teleport succeeded.
        enderman.method_5980(shearer);
        enderman.field_6002.method_8465(null, enderman.method_23317(), enderman.method_23318(), enderman.method_23321(),
                class_3417.field_14967, class_3419.field_15251, 2.5f, 1f);
        if (enderman.field_6002 instanceof class_3218 sl)
            alarmEndermen(sl, enderman, shearer);
        shearer.method_7353(new class_2588("message.endermod.escaped"), true);
    }

    /** A screaming enderman alarms nearby endermen against its shearer, if that player is online
     *  in this level. */
    private static void angerNearbyEndermen(class_3218 level, class_1560 screamer) {
        UUID shearerUuid = getShearer(screamer);
        if (shearerUuid == null) return;
        class_1657 player = level.method_18470(shearerUuid);
        if (player != null)
            alarmEndermen(level, screamer, player);
    }

    /** Unsheared endermen within {@link #REVENGE_RADIUS} that have no target yet target the
     *  player. Dead, creative and spectator players are ignored. */
    private static void alarmEndermen(class_3218 level, class_1560 source, class_1657 player) {
        if (!player.method_5805() || player.method_7337() || player.method_7325())
            return;
        var area = source.method_5829().method_1014(REVENGE_RADIUS);
        for (class_1560 other : level.method_8390(class_1560.class, area,
                e -> e != source && !isSheared(e))) {
            if (other.method_5968() == null)
                other.method_5980(player);
        }
    }

    private static void startBleeding(class_1560 enderman, float runYaw) {
        enderman.field_6201.method_35113();
        enderman.field_6185.method_35113();
        // Clear attack target so this enderman doesn't turn back for combat while bleeding.
        enderman.method_5980(null);
        BLEED_STATES.put(enderman, new BleedState(runYaw));
    }

    private static void onServerTick() {
        // Entries can vanish once an enderman is no longer referenced elsewhere, hence the null
        // check below. Removal goes through the iterator so the loop can keep iterating.
        Iterator<Map.Entry<class_1560, BleedState>> it = BLEED_STATES.entrySet().iterator();
        while (it.hasNext()) {
            var e = it.next();
            class_1560 enderman = e.getKey();
            BleedState state = e.getValue();

            if (enderman == null || !enderman.method_5805()) { it.remove(); continue; }

            class_1937 level = enderman.field_6002;
            run(enderman, state);

            // Periodic screams — louder, higher and more frequent as health drops.
            if (state.screamCooldown <= 0) {
                // Example: 10 health of 40 gives panic 0.75, a volume of 2.25 and a base pitch of
                // 1.3.
                float panic = 1f - enderman.method_6032() / enderman.method_6063(); // 0 calm -> 1 dying
                float pitch = 1.0f + panic * 0.4f + (enderman.method_6051().nextFloat() - 0.5f) * 0.2f;
                level.method_8465(null, enderman.method_23317(), enderman.method_23318(), enderman.method_23321(),
                        class_3417.field_14713, class_3419.field_15251, 1.5f + panic, pitch);
                // At panic 0 the next scream is 20..35 ticks away, at panic 1 it is 5..10. For
                // panic 0.75: minT = round(8.75) = 9, maxT = round(16.25) = 16. The gap maxT -
                // minT = 15 - 10 * panic stays at least 5 while panic is in [0, 1], so nextInt
                // always gets a positive bound.
                int minT = Math.round(20.0f - 15.0f * panic);
                int maxT = Math.round(35.0f - 25.0f * panic);
                // screamCooldown starts at 0, so a new bleeder screams on its first tick.
                state.screamCooldown = minT + enderman.method_6051().nextInt(maxT - minT + 1);
                // Screams anger nearby endermen.
                if (level instanceof class_3218 sl) {
                    angerNearbyEndermen(sl, enderman);
                }
            } else {
                --state.screamCooldown;
            }

            // Dripping particles.
            if (level instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11216, enderman.method_23317(), enderman.method_23318() + 0.5,
                        enderman.method_23321(), 6, 0.15, -0.4, 0.15, 0.01);
                sl.method_14199(class_2398.field_11215, enderman.method_23317(), enderman.method_23318() + 0.5,
                        enderman.method_23321(), 4, 0.12, -0.3, 0.12, 0.01);
            }

            // 1 damage about once per second.
            if (state.damageTimer >= DAMAGE_INTERVAL) {
                enderman.method_5643(class_1282.field_5869, 1.0f);
                state.damageTimer = 0;
            } else {
                ++state.damageTimer;
            }

            // Keep the pathfinder from fighting our heading, and clear any target again.
            enderman.method_5942().method_6340();
            // Clearing the target every tick undoes targets set elsewhere, including the one
            // fightBack sets, once the enderman is bleeding.
            enderman.method_5980(null);
        }
    }

    /** Runs at a constant speed along a heading that wanders randomly and turns away from
     *  walls and dangers ahead. */
    private static void run(class_1560 enderman, BleedState state) {
        Random rng = enderman.method_6051();

        // Pick a new random heading when the wander timer runs out.
        if (--state.turnTimer <= 0) {
            // The new target is within ±120 degrees of the current heading.
            state.targetYaw = state.yaw + (rng.nextFloat() - 0.5f) * 240f;
            state.turnTimer = 10 + rng.nextInt(21); // retarget every ~0.5–1.5 s
        }

        // Turn away on hitting a wall or when danger lies ahead.
        if (state.avoidCooldown > 0) {
            --state.avoidCooldown;
        } else if (enderman.field_5976
                || (enderman.method_24828() && isDangerAhead(enderman, state.yaw))) {
            // Roughly reverse direction.
            state.targetYaw = state.yaw + 180f + (rng.nextFloat() - 0.5f) * 120f;
            state.turnTimer = 15 + rng.nextInt(16);
            // Without this pause the enderman would keep re-triggering on the same obstacle while
            // it is still turning away, restarting the reversal every tick.
            state.avoidCooldown = 8; // don't re-check for 8 ticks
        }

        // Turn no more than MAX_TURN_PER_TICK degrees per tick toward the target.
        state.yaw = class_3532.method_15393(
                class_3532.method_15388(state.yaw, state.targetYaw, MAX_TURN_PER_TICK));

        double rad = Math.toRadians(state.yaw);
        // Heading 0 moves toward +z and heading 90 toward -x: at yaw 90 the velocity is (-0.3, y,
        // ~0). Vertical velocity is kept, so gravity and jumps still apply.
        enderman.method_18800(-Math.sin(rad) * RUN_SPEED, enderman.method_18798().field_1351, Math.cos(rad) * RUN_SPEED);
        enderman.method_36456(state.yaw);
        enderman.method_5636(state.yaw);
        enderman.method_5847(state.yaw);
    }

    /** Probes 1.5 blocks ahead for fluid or a drop of more than three blocks. */
    private static boolean isDangerAhead(class_1560 enderman, float yaw) {
        class_1937 level = enderman.field_6002;
        double rad = Math.toRadians(yaw);
        // The probe point is 1.5 blocks ahead at foot height, truncated to a block position.
        class_2338 ahead = new class_2338(
                enderman.method_23317() - Math.sin(rad) * 1.5,
                enderman.method_23318(),
                enderman.method_23321() + Math.cos(rad) * 1.5);

        // Fluid ahead or just below it.
        if (!level.method_8316(ahead).method_15769() || !level.method_8316(ahead.method_10074()).method_15769())
            return true;

        // Is there a fall ahead?
        for (int i = 1; i <= 3; ++i) {
            class_2338 below = ahead.method_10087(i);
            if (!level.method_8320(below).method_26220(level, below).method_1110())
                return false; // ground within three blocks
        }
        return true;
    }

}

/*
 * Drives the server half of the mod through the stubbed game. A sneaking player uses shears on
 * endermen, and the tests check the use-entity result, the item entities left behind, tags, tool
 * damage, messages, cooldown, escapes and alarms. They then check the bleeding that follows, with
 * screams, movement, health loss and turning away from danger, and finally how sheared state
 * reaches clients. Every shear goes through player.interact, so the result is whatever the
 * registered callback returns. Random outcomes are pinned by the enderman's seed from HostTest,
 * and tick advances server and client together, so client copies can be checked after one tick.
 */
package com.example.endermod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1113;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1560;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2588;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class EnderModTest extends HostTest {

    class_1269 shear(class_1560 enderman) {
        return player.interact(enderman, MAIN);
    }

    class_2588 message() {
        return player.messages.get(player.messages.size() - 1);
    }

    List<class_1799> drops() {
        // Stacks of item entities at exactly y 1, where the shear's drops land.
        return world.method_8390(class_1542.class, null, e -> e.method_23318() == 1).stream().map(e -> e.stack).toList();
    }

    @Test
    void shearDropsTwoNamedBallsTagsSyncsAndStartsBleeding() {
        class_1560 enderman = enderman(0, 2, 0);
        player.method_36456(120);
        assertEquals(SUCCESS, shear(enderman));
        class_1799 balls = drops().get(0);
        assertEquals("[2 Enderman Balls]", drops().toString());
        assertSame(class_1802.field_8634, balls.method_7909());
        assertTrue(enderman.method_5752().containsAll(List.of(EnderMod.BALLS_CUT_TAG, "endermod.shearer:" + player.method_5667())));
        assertEquals(10, player.method_5998(MAIN).damage);
        tick(1);
        // One tick later the client copy is sheared too.
        assertTrue(EnderMod.isSheared(client.field_1687.method_8469(enderman.method_5628())));
        // The player faced yaw 120, and the enderman now faces within 25 degrees of it.
        assertEquals(120, enderman.method_36454(), 25);
    }

    @Test
    void endRodRollAndBreakingShears() {
        // Starting from 230, this shear's 10 more damage breaks the shears and leaves the hand's
        // stack with no item.
        player.method_5998(MAIN).damage = 230;
        shear(enderman(0, 2, 23));
        // Seed 23 adds a field_8056 stack after the balls.
        assertEquals(List.of(class_1802.field_8634, class_1802.field_8056), drops().stream().map(class_1799::method_7909).toList());
        assertEquals(MAIN, player.brokenTool);
        assertNull(player.method_5998(MAIN).method_7909());
    }

    @Test
    void refusalsSpendNothing() {
        class_1560 enderman = enderman(0, 2, 0);
        player.sneaking = false;
        assertEquals(PASS, shear(enderman));
        assertEquals("Sneak to shear an Enderman.", message().toString());
        player.sneaking = true;
        // With the client's world the callback passes, even though sneaking and shears are both in
        // order.
        assertEquals(PASS, UseEntityCallback.EVENT.invoker().interact(player, client.field_1687, MAIN, enderman, null));
        assertEquals(PASS, player.interact(new class_3222(world, null), MAIN));
        class_1799 shears = player.method_5998(MAIN);
        player.hands.put(MAIN, new class_1799(class_1802.field_8056));
        assertEquals(PASS, shear(enderman));
        player.hands.put(MAIN, shears);
        // No refusal tagged the enderman, damaged the shears or sent a message beyond the sneak
        // one.
        assertFalse(EnderMod.isSheared(enderman));
        assertEquals(0, shears.damage);
        assertEquals(1, player.messages.size());

        assertEquals(SUCCESS, shear(enderman));
        // Shearing it again gives PASS, not the cooldown's FAIL seen in the next test, so being
        // sheared already is checked first; damage stays at 10.
        assertEquals(PASS, shear(enderman));
        assertEquals(10, shears.damage);
    }

    @Test
    void cooldownCountsDownWholeSeconds() {
        shear(enderman(0, 2, 0));
        class_1560 next = enderman(0, -2, 0);
        assertEquals(FAIL, shear(next));
        // The argument is whole seconds left: 1200 ticks at 20 per second give 60.
        assertArrayEquals(new Object[] {60L}, message().args);
        tick(1190);
        assertEquals(FAIL, shear(next));
        // With 10 ticks (half a second) left, the count rounds up to 1.
        assertArrayEquals(new Object[] {1L}, message().args);
        tick(10);
        assertEquals(SUCCESS, shear(next));
    }

    @Test
    void escapeTeleportsTargetsAndAlarmsIdleEndermen() {
        // Seed 1 makes this shear an escape; idle has no target, and busy already targets far.
        class_1560 enderman = enderman(0, 2, 1), idle = enderman(10, 10, 0), busy = enderman(-10, 0, 0), far = enderman(38, 38, 0);
        busy.method_5980(far);
        assertEquals(SUCCESS, shear(enderman));
        assertEquals("message.endermod.escaped", message().key);
        assertFalse(EnderMod.isSheared(enderman));
        assertTrue(drops().isEmpty());
        double moved = enderman.method_5707(new class_243(0, 0, 2));
        // This is the squared distance from its start. The enderman moved, by less than the square
        // root of 128 (about 11.3), and stayed at y 0.
        assertTrue(moved > 0 && moved < 8 * 8 * 2 && enderman.method_23318() == 0);
        // The escaped enderman and idle turn on the player. busy keeps targeting far, and far,
        // about 52 blocks away, is not alarmed.
        assertEquals(Arrays.asList(player, player, far, null),
                Stream.of(enderman, idle, busy, far).map(class_1560::method_5968).toList());
        // An escape costs the shears 14, and a retry then runs into the cooldown.
        assertEquals(14, player.method_5998(MAIN).damage);
        assertEquals(FAIL, shear(enderman));
    }

    @Test
    void noAlarmAgainstACreativeShearer() {
        player.gameMode = "creative";
        class_1560 enderman = enderman(0, 2, 1), idle = enderman(10, 10, 0);
        shear(enderman);
        assertSame(player, enderman.method_5968());
        assertNull(idle.method_5968());
    }

    @Test
    void bleedingRunsScreamsAlarmsAndLosesHealth() {
        class_1560 enderman = enderman(0, 2, 0), other = enderman(10, 0, 0);
        shear(enderman);
        enderman.method_5980(player);
        enderman.method_5942().target = new class_243(5, 0, 5);
        tick(1);
        assertEquals(SCREAM, world.sounds.get(world.sounds.size() - 1).method_4775());
        assertSame(player, other.method_5968());
        assertTrue(enderman.method_5968() == null && enderman.method_5942().target == null);
        assertTrue(enderman.field_6201.isEmpty() && enderman.field_6185.isEmpty() && !world.particles.isEmpty());
        float yaw = enderman.method_36454();
        assertTrue(yaw == enderman.bodyYaw && yaw == enderman.headYaw);
        double x = enderman.method_23317(), z = enderman.method_23321();
        tick(1);
        assertEquals(0.3, Math.hypot(enderman.method_23317() - x, enderman.method_23321() - z), 1e-9);
        // The wrapped change in heading stays within 25 degrees per tick.
        assertTrue(Math.abs(class_3532.method_15393(enderman.method_36454() - yaw)) <= 25);
        tick(18);
        // Twenty ticks after the shear, health is still 40; the 21st tick takes exactly 1.
        assertEquals(40, enderman.method_6032());
        tick(1);
        assertEquals(39, enderman.method_6032());
    }

    @Test
    void lowHealthScreamsLouderThenDiesAndFallsSilent() {
        class_1560 enderman = enderman(0, 2, 0);
        // 30 damage leaves 10 of its 40 health.
        enderman.method_5643(class_1282.field_5869, 30);
        shear(enderman);
        tick(1);
        class_1113 scream = world.sounds.get(world.sounds.size() - 1);
        assertEquals(2.25f, scream.volume(), 1e-6);
        assertEquals(1.3f, scream.pitch(), 0.1f + 1e-6);
        // 210 ticks are enough for the remaining 10 health to bleed away.
        tick(10 * 21);
        assertFalse(enderman.method_5805());
        int sounds = world.sounds.size();
        tick(60);
        assertEquals(sounds, world.sounds.size());
    }

    @ParameterizedTest
    @ValueSource(strings = {"open", "wall", "water", "drop"})
    void turnsRoughlyAboutOnWallsFluidAndDrops(String ahead) {
        // Across x -40..40, this builds a wall 3 high at z 4, or from z 5 on either a missing
        // floor or water over ground; the open case keeps HostTest's floor.
        for (int x = -40; x <= 40; x++) {
            if (ahead.equals("wall")) for (int y = 0; y < 3; y++) world.blocks.put(new class_2338(x, y, 4), class_2680.SOLID);
            for (int z = 5; z <= 40; z++) {
                if (ahead.equals("drop")) world.blocks.remove(new class_2338(x, -1, z));
                if (!ahead.equals("water")) continue;
                // Ground under the water, so that only the fluid check sees danger.
                world.blocks.put(new class_2338(x, -1, z), class_2680.WATER);
                world.blocks.put(new class_2338(x, -2, z), class_2680.SOLID);
            }
        }
        // At z 3.8 it stands 0.2 short of the wall and about a block short of the water or drop.
        class_1560 enderman = enderman(0, 3.8, 0);
        shear(enderman);
        enderman.method_18800(0, 0, 0.3);
        tick(5);
        // After 5 ticks pushed toward +z, its yaw is at least 120 from 0 in every case but the
        // open one.
        assertEquals(!ahead.equals("open"), Math.abs(enderman.method_36454()) >= 120);
    }

    @Test
    void loadedShearedEndermanBleedsAlongItsFacingOnce() {
        class_1560 enderman = new class_1560(world);
        enderman.method_36456(135);
        enderman.method_5780(EnderMod.BALLS_CUT_TAG);
        world.method_8649(enderman);
        tick(1);
        assertEquals(135, enderman.method_36454(), 25);
        assertEquals(SCREAM, world.sounds.get(0).method_4775());
        tick(9);
        world.method_8649(enderman);
        tick(11);
        // 21 ticks after the first spawn, health is 39, the single loss one bleed gives, so the
        // second spawn at tick 10 did not start another bleed.
        assertEquals(39, enderman.method_6032());
    }

    @Test
    void newTrackerLearnsShearedStateAndStrayPacketsAreIgnored() {
        class_1560 enderman = enderman(0, 2, 0);
        shear(enderman);
        class_310 second = new class_310();
        // A second client's player joins after the shear, so it can only learn of the shear when
        // tracking starts.
        class_3222 joining = new class_3222(world, second);
        world.method_8649(joining);
        class_1542 item = new class_1542(second.field_1687, 0, 0, 0, new class_1799(class_1802.field_8056));
        second.field_1687.method_8649(item);
        // Stray ids are sent on the sheared channel: an item entity's id, and 1 << 20 = 1048576,
        // which no entity here has.
        for (int id : new int[] {item.method_5628(), 1 << 20})
            ServerPlayNetworking.send(joining, EnderMod.SHEARED_PACKET, PacketByteBufs.create().method_10804(id));
        second.tick();
        assertTrue(EnderMod.isSheared(second.field_1687.method_8469(enderman.method_5628())));
        assertFalse(EnderMod.isSheared(item));
    }
}

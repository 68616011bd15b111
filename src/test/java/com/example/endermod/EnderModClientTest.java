/*
 * Tests the client half of the mod on the stubbed game. copy spawns a server enderman, ticks the
 * client and returns the client copy, and every ScreamState read and render here uses that copy.
 * play starts sounds directly on the client. frames interleaves client ticks with renders and
 * returns the last frame's buffers, keyed by render layer, so tests can read both the model's part
 * values and the eye and body vertices.
 */
package com.example.endermod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.example.endermod.client.ScreamState;
import com.example.endermod.client.ScreamingEndermanModel;
import com.example.endermod.client.ScreamingEndermanRenderer;

import net.minecraft.class_1113;
import net.minecraft.class_1560;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_4588;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EnderModClientTest extends HostTest {
    static final class_1921 EYES = class_1921.method_23578(new class_2960("endermod", "textures/entity/bulging_eye.png"));
    static final class_1921 BODY = class_1921.method_23578(new class_2960("minecraft", "textures/entity/enderman/enderman.png"));

    /** The client's copy of a new enderman, sheared through the sheared packet or not. */
    class_1560 copy(double x, boolean sheared) {
        class_1560 enderman = new class_1560(world);
        enderman.setPos(x, 0, 10);
        if (sheared) enderman.method_5780(EnderMod.BALLS_CUT_TAG);
        world.method_8649(enderman);
        client.tick();
        // A copy shares the server entity's id, so that id finds the copy in the client world.
        return (class_1560) client.field_1687.method_8469(enderman.method_5628());
    }

    void play(class_2960 sound, double x, double z) {
        // This bypasses the server. The sound system's play runs the client mixins' TAIL handlers,
        // which is how they learn of the sound.
        client.method_1483().play(new class_1113(sound, x, 0, z, 1, 1));
    }

    /** Client ticks, each followed by a frame of each enderman; none before the first frame. */
    Map<class_1921, class_4588> frames(int ticks, class_1560... endermen) {
        Map<class_1921, class_4588> last = null;
        // Only i > 0 ticks first, so frames(0) is one frame with no tick, and frames(2) is frame,
        // tick, frame, tick, frame.
        for (int i = 0; i <= ticks; i++) {
            if (i > 0) client.tick();
            for (class_1560 enderman : endermen) last = client.render(enderman, 0).buffers;
        }
        return last;
    }

    @Test
    void screamGoesToTheNearestShearedEndermanOnly() {
        class_1560 nearest = copy(0, true), next = copy(1.5, true), unsheared = copy(0.5, false);
        frames(0, nearest, next, unsheared);
        // All copies stand at z 10. This scream is 0.2 from nearest, 0.3 from the unsheared one
        // and 1.3 from next. The other sound at next's spot and the scream at (20, 20) must reach
        // none of them.
        play(SCREAM, 0.2, 10);
        play(class_3417.field_14879.method_14833(), 1.5, 10);
        play(SCREAM, 20, 20);
        frames(1, nearest, next, unsheared);
        assertEquals(0.5f, ScreamState.get(nearest));
        assertEquals(0f, ScreamState.get(next) + ScreamState.get(unsheared));
    }

    @Test
    void bleedingEndermansOwnScreamReachesItsClientCopy() {
        class_1560 enderman = copy(0, true);
        frames(0, enderman);
        // One server tick, in which the sheared enderman bleeds and screams, then one client tick;
        // nothing is played on the client directly.
        tick(1);
        frames(1, enderman);
        assertTrue(ScreamState.get(enderman) > 0);
    }

    @Test
    void screamRaisesAndFlailsArmsAndPushesHeadThenSettles() {
        class_1560 sheared = copy(0, true), unsheared = copy(3, false);
        ScreamingEndermanModel model = (ScreamingEndermanModel) client.renderer(sheared).method_17165();
        assertInstanceOf(ScreamingEndermanRenderer.class, client.renderer(sheared));
        frames(0, sheared);
        play(SCREAM, 0, 10);
        frames(2, sheared);
        assertEquals(1f, ScreamState.get(sheared));
        assertEquals(Math.PI, model.field_3401.field_3654, 0.45 + 1e-6);
        // field_27433.field_3654 mirrors field_3401.field_3654 about pi, so when one is at pi +
        // 0.3 the other is at pi - 0.3.
        assertEquals(2 * Math.PI, model.field_3401.field_3654 + model.field_27433.field_3654, 1e-5);
        assertEquals(-0.35f, model.field_3401.field_3674, 0.1f + 1e-6);
        assertEquals(model.field_3394.field_3656 - 5, model.field_3398.field_3656, 1e-5);

        // The same model, drawn for the unsheared copy, is set back, so the scream pose does not
        // carry over to it.
        client.render(unsheared, 0);
        assertEquals(0f, model.field_3401.field_3654);
        assertEquals(model.field_3394.field_3656, model.field_3398.field_3656);
        assertEquals(0f, ScreamState.get(unsheared));
        frames(30, sheared);
        assertEquals(0f, ScreamState.get(sheared));
    }

    @Test
    void bulgingEyesInTheHeadsPoseGrowWithTheScream() {
        class_1560 sheared = copy(0, true);
        assertNull(client.render(copy(3, false), 0).buffers.get(EYES));
        Map<class_1921, class_4588> frame = frames(0, sheared);
        // The first eye cube is 4 pixels wide times its scale, near the middle of the head (the first cube).
        assertEquals(0.75f * 0.25f, width(frame.get(EYES).vertices), 0.75f * 0.25f * 0.03f + 1e-6);
        assertTrue(middle(frame.get(EYES).vertices).distance(middle(frame.get(BODY).vertices)) < 0.5f);
        play(SCREAM, 0, 10);
        List<Vector3f> eyes = frames(2, sheared).get(EYES).vertices;
        assertEquals(16, eyes.size());
        // The scale is about 1.15 instead of 0.75, giving 0.2875 wide against 0.1875 before,
        // within 11 percent.
        assertEquals(1.15f * 0.25f, width(eyes), 1.15f * 0.25f * 0.11f + 1e-6);
    }

    static float width(List<Vector3f> corners) {
        return corners.get(0).distance(corners.get(1));
    }

    static Vector3f middle(List<Vector3f> corners) {
        // Corners 0 and 7 are taken as opposite corners of the first cube.
        return new Vector3f(corners.get(0)).add(corners.get(7)).mul(0.5f);
    }
}

// Stand-in for Minecraft's PlayerEntity (class_1657): held items, sneaking, game mode and
// action-bar messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

public class class_1657 extends class_1297 {
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public final List<class_2588> messages = new ArrayList<>();
    public boolean sneaking;
    public String gameMode = "survival";
    public class_1268 brokenTool;

    public class_1657(class_1937 world) { super(world); }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, new class_1799(null, 0)); }
    public boolean method_5715() { return sneaking; }
    public boolean method_7337() { return gameMode.equals("creative"); }
    public boolean method_7325() { return gameMode.equals("spectator"); }
    /**
     * Only the hand is recorded, where Minecraft plays the tool-break sound and particles.
     */
    public void method_20236(class_1268 hand) { brokenTool = hand; }

    public void method_7353(class_2588 message, boolean actionBar) {
        messages.add(message);
        System.out.println("[" + (actionBar ? "action bar" : "chat") + "] " + message);
    }

    /** A right-click on an entity: the callback runs once with a hit result, then once without. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        var callback = UseEntityCallback.EVENT.invoker();
        class_1269 result = callback.interact(this, field_6002, hand, entity, new class_3966(entity));
        return result != class_1269.field_5811 ? result : callback.interact(this, field_6002, hand, entity, null);
    }
}

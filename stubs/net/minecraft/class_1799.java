// Stand-in for Minecraft's ItemStack (class_1799): count, durability and custom name.
package net.minecraft;

import java.util.function.Consumer;

public class class_1799 {
    private final class_1792 item;
    public int count, damage;
    public class_2588 name;

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
    public class_1799(class_1792 item) { this(item, 1); }

    /** Null once the stack is empty. */
    public class_1792 method_7909() { return count > 0 ? item : null; }

    public class_1799 method_7977(class_2588 name) { this.name = name; return this; }

    public <T extends class_1297> void method_7956(int amount, T entity, Consumer<T> onBreak) {
        // Unlike Minecraft, this ignores creative players and the Unbreaking enchantment, so every
        // point of amount counts.
        if (item == null || item.maxDamage() == 0) return;
        damage += amount;
        if (damage >= item.maxDamage()) {
            onBreak.accept(entity);
            --count;
            damage = 0;
        }
    }

    @Override
    public String toString() { return count + " " + (name != null ? name : item.id()); }
}

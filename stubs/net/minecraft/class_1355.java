// Stand-in for Minecraft's GoalSelector (class_1355): the names of the goals it holds.
package net.minecraft;

import java.util.ArrayList;

public class class_1355 extends ArrayList<String> {
    public void method_35113() { clear(); }
}

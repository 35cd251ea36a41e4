// Stand-in for the game's item entity.
package net.minecraft;

public class class_1542 {
    private class_1799 stack;
    public double x, y, z;

    /**
     * Ignores both, unlike the game's entity.
     */
    public class_1542(class_1299 type, class_1937 world) {}

    public void method_6979(class_1799 stack) { this.stack = stack; }
    public class_1799 method_6983() { return stack; }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}

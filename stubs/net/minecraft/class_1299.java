// Stand-in for the game's entity types.
package net.minecraft;

public class class_1299 {
    public static final class_1299 field_6052 = new class_1299();
}

// Stand-in for the game's world access.
package net.minecraft;

public interface class_1936 {
    class_2680 method_8320(class_2338 pos);
    boolean method_22352(class_2338 pos, boolean drop);
    boolean method_8649(class_1542 entity);
}

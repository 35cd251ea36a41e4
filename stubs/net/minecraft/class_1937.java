// Stand-in for the game's world: blocks by position and the entities spawned.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1936 {
    public final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    public final List<class_1542> entities = new ArrayList<>();

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, new class_2680(class_2246.field_10124));
    }

    /**
     * Ignores drop; the game's world drops the block's items when true.
     */
    public boolean method_22352(class_2338 pos, boolean drop) {
        return blocks.remove(pos) != null;
    }

    public boolean method_8649(class_1542 entity) {
        return entities.add(entity);
    }
}

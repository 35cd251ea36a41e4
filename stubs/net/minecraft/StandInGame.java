// Stand-in start for the game with Fabric Loader: loads the mod as Fabric does and breaks blocks as the game does.
package net.minecraft;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Scanner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class StandInGame {
    private Object mixin;
    private Method onBroken;

    public StandInGame() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // The mixin can't be woven into the stand-in block, so its handler is called as the injection would.
        JsonObject config = json(mod.getAsJsonArray("mixins").get(0).getAsString());
        // Only the first mixin config named in fabric.mod.json is read, while Fabric Loader
        // applies every listed config.
        for (JsonElement name : config.getAsJsonArray("mixins")) {
            Class<?> c = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
            for (Method m : c.getDeclaredMethods()) {
                Inject inject = m.getAnnotation(Inject.class);
                if (inject != null && Arrays.asList(inject.method()).contains("onBroken")) {
                    // Mixin never instantiates a mixin class; here one is built and its handler
                    // called on it.
                    mixin = c.getConstructor().newInstance();
                    onBroken = m;
                    m.setAccessible(true);
                }
            }
        }
    }

    private static JsonObject json(String resource) {
        return new JsonParser().parse(new InputStreamReader(StandInGame.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }

    public void breakBlock(class_1937 world, class_2338 pos) throws Exception {
        class_2680 state = world.method_8320(pos);
        world.method_22352(pos, false);
        onBroken.invoke(mixin, world, pos, state, new CallbackInfo("onBroken", false));
    }

    public static void main(String[] args) throws Exception {
        class_1937 world = new class_1937();
        Scanner in = new Scanner(System.in);
        while (in.hasNextInt()) {
            class_2338 pos = new class_2338(in.nextInt(), in.nextInt(), in.nextInt());
            String name = in.next();
            world.blocks.put(pos, new class_2680(name.equals("scaffolding") ? class_2246.field_16492 : new class_2248(name)));
        }
        new StandInGame().breakBlock(world, new class_2338(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2])));
        world.blocks.forEach((p, s) -> System.out.println(p.x() + " " + p.y() + " " + p.z() + " " + s.method_26204().name()));
        for (class_1542 e : world.entities) System.out.println("dropped " + e.method_6983().count + " at " + e.x + " " + e.y + " " + e.z);
    }
}

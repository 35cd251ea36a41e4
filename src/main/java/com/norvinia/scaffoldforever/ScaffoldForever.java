/*
 * Registers as the mod's initializer but runs no setup code.
 */
package com.norvinia.scaffoldforever;

import net.fabricmc.api.ModInitializer;

public class ScaffoldForever implements ModInitializer {

    @Override
    public void onInitialize() {}
}

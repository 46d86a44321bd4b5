// Stand-in for the host's FMLCommonSetupEvent (NeoForge FML): posted on the mod bus after configs load.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {}

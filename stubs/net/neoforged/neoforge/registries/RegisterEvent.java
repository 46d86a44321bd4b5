// Stand-in for the host's RegisterEvent (NeoForge): posted on the mod bus when registries fill.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {}

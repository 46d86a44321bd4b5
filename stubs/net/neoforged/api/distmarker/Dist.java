// Stand-in for the host's Dist (NeoForge): the physical side a class is loaded on.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }

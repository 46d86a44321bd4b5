// Stand-in for the host's AttributeSupplier (Minecraft): an entity type's attributes and base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
    final Map<Attribute, Double> values = new LinkedHashMap<>();

    /**
     * Changes the supplier in place; Minecraft's suppliers are immutable, built by
     * AttributeSupplier.Builder.
     */
    public AttributeSupplier add(Attribute attribute, double baseValue) {
        values.put(attribute, baseValue);
        return this;
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return values.containsKey(attribute.value());
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        Double value = values.get(attribute.value());
        if (value == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        }
        return value;
    }
}
